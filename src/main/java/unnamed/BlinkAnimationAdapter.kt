/*
 * A list item that makes its whole view blink while bound. Binding starts a repeating fade, and
 * unbinding removes it before the base cleanup runs.
 */
package unnamed

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation

object BlinkAnimationAdapter : AdapterItem() {

    override fun getLayoutResId() = R.layout.adapter_dialog_loading

    override fun bind(v: ItemViewHolder, pos: Int) {
        // Throws ClassCastException for any other holder type.
        val viewHolder = v as ViewContainerHolder
        with(viewHolder) {
            // Goes from full to zero opacity over one second. Reverse repeat then fades it back
            // in, so one full blink takes 2 s.
            val anim = CommonUtils.alphaAnimation(1.0f, 0.0f, 1000L)
            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.repeatCount = Animation.INFINITE
            anim.repeatMode = Animation.REVERSE
            itemView.startAnimation(anim)
        }
    }

    override fun unbind(v: ItemViewHolder) {
        val viewHolder = v as ViewContainerHolder
        with(viewHolder) {
            // Without this, a recycled view would keep blinking in its next position.
            itemView.clearAnimation()
        }
        super.unbind(v)
    }

}
