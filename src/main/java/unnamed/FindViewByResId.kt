/*
 * Finds a child of the fragment's view, cast to the caller's type.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment

fun <T : View> Fragment.findViewByResId(id: Int): T = requireView().findViewById(id)
