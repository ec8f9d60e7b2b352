/*
 * Fragment extension forms of AppUtils screen measurements.
 */
package unnamed

import androidx.fragment.app.Fragment

fun Fragment.getStatusBarHeight(): Int = AppUtils.getStatusBarHeight(this)

fun Fragment.getScreenHeightInPx(): Int = AppUtils.getScreenHeightInPx(this)
