/*
 * Applies month padding and margins from styles.config to a root view group; the padding is
 * relative, so start and end follow the layout direction.
 */
package unnamed

import android.view.ViewGroup
import androidx.core.view.ViewCompat

class MonthLayoutApplier(
    private val styles: MonthStyles
) : (ViewGroup) -> Unit {
    override fun invoke(root: ViewGroup) {
        ViewCompat.setPaddingRelative(
            root,
            styles.config.monthPaddingStart,
            styles.config.monthPaddingTop,
            styles.config.monthPaddingEnd,
            styles.config.monthPaddingBottom,
        )
        // Replaces the root's layout params entirely with new WRAP_CONTENT margin params, so any
        // earlier width, height or parent-specific params are lost.
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            bottomMargin = styles.config.monthMarginBottom
            topMargin = styles.config.monthMarginTop
            marginStart = styles.config.monthMarginStart
            marginEnd = styles.config.monthMarginEnd
        }
        root.layoutParams = layoutParams
    }
}
