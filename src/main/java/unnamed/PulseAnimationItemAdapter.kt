/*
 * Pulsing skeleton list item. Binding starts an endless, reversing fade on the row view. Unbinding
 * clears that fade before the base unbind runs.
 */
package unnamed

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

object PulseAnimationItemAdapter : AdapterItem<ViewContainerHolder>() {

    override val layoutResourceId: Int
        get() = R.layout.item_dual_pay_card_animation_skeleton

    override fun bindViewHolder(viewHolder: ViewContainerHolder, position: Int) {
        val item = viewHolder.itemView
        // Alpha falls from 1 to 0 over one second and then reverses, so one full fade out and back
        // takes two seconds.
        val animation = AlphaAnimation(1f, 0f)
        animation.duration = 1000L
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE
        item.startAnimation(animation)
    }

    override fun unbindViewHolder(holder: ViewContainerHolder) {
        // Stops the infinite animation before the view is reused.
        holder.itemView.clearAnimation()
        super.unbindViewHolder(holder)
    }
}
