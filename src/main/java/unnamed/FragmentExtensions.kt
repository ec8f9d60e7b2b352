package unnamed

import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment

/**
 * Calls [onChange] with true when the soft keyboard shows and false when it hides, through the
 * activity's keyboard detector.
 */
fun Fragment.launchKeyboardListener(onChange: (Boolean) -> Unit) =
    addKeyboardListener({ onChange(true) }, { onChange(false) })

/**
 * Runs [action] on the next pass of the main loop, if the view still exists then.
 */
fun Fragment.runWithDelay(action: () -> Unit) {
    val view = view ?: return
    view.post { if (this.view != null) action() }
}

fun Fragment.requireColor(@ColorRes id: Int): Int = AppUtils.getFragmentColor(this, id)
