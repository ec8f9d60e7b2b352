/*
 * Acts as a Bundle callback that writes the given parcelable categories into the extras under one
 * fixed key.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import java.util.ArrayList

internal class CategoriesBundleSetter<out T : Parcelable>(private val categories: List<T>) : (Bundle) -> Unit {
    override fun invoke(extras: Bundle) {
        // The list is wrapped in a java.util.ArrayList because putParcelableArrayList accepts only
        // that type.
        extras.putParcelableArrayList(
            "CATEGORIES_KEY",
            ArrayList(categories)
        )
    }
}
