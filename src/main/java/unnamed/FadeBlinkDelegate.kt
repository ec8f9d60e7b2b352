/*
 * An adapter item whose card pulses without end. Binding starts an alpha animation on the item
 * view, and clearing stops it so a recycled view does not keep blinking.
 */
package unnamed

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation

object FadeBlinkDelegate : AdapterItem() {

    override fun bindViewHolder(holder: ItemViewHolderBase, position: Int) {
        val viewHolder = holder as CardItem
        viewHolder.itemView.startAnimation(ToStringHelper.createAlphaAnimation(1f, 0f, 1000).apply {
            interpolator = AccelerateDecelerateInterpolator()
            // With INFINITE repeats and REVERSE mode, each pass runs backwards after the one
            // before, so the view fades from 1 to 0 and back forever.
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        })
    }

    override fun clearAnimation(holder: ItemViewHolderBase) {
        val viewHolder = holder as CardItem
        // The parent's cleanup runs first, then the animation on this view is cleared.
        super.clearAnimation(holder)
        viewHolder.itemView.clearAnimation()
    }

    override fun getLayoutId(): Int = R.layout.item_blinking_card
}
