/*
 * Stores the categories in a bundle under "CATEGORIES_KEY", copying them into the ArrayList that
 * the bundle API takes.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable

class CategoriesBundleWriter(
    private val categories: List<Parcelable>
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putParcelableArrayList("CATEGORIES_KEY", ArrayList(categories))
    }
}
