/*
 * Fragment shortcut to AppUtils.addKeyboardListener; both listeners default to null.
 */
package unnamed

import androidx.fragment.app.Fragment

fun Fragment.addKeyboardListener(onKeyboardListener: ((Int) -> Unit)? = null, onStopListener: (() -> Unit)? = null) =
    AppUtils.addKeyboardListener(this, onKeyboardListener, onStopListener)
