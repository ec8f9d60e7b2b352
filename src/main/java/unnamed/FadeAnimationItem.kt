/*
 * A recycler item for item_fade_animation whose view keeps animating while it is bound and stops
 * when it is unbound.
 */
package unnamed

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation

object FadeAnimationItem : AdapterItem() {
    override fun bind(holder: ItemViewHolder, position: Int) {
        with((holder as ViewContainerHolder).itemView) {
            val animation = StringUtils.createFadeAnimation(1f, 0f, 1000L)
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.repeatCount = Animation.INFINITE
            // REVERSE mode with INFINITE repeats plays the fade forward and then backward, so the
            // view pulses instead of jumping back.
            animation.repeatMode = Animation.REVERSE
            startAnimation(animation)
        }
    }

    override fun unbind(holder: ItemViewHolder) {
        holder as ViewContainerHolder
        // Clearing the animation here keeps a recycled holder from carrying it into another item.
        holder.itemView.clearAnimation()
        super.unbind(holder)
    }

    /**
     * The layout id also serves as the view type.
     */
    override fun getViewType() = R.layout.item_fade_animation.toLong()

    override fun getLayoutId() = R.layout.item_fade_animation
}
