/*
 * Placeholder list item whose view pulses its opacity for as long as it is bound. Binding starts
 * the animation and applies fixed padding, and unbinding clears the animation before calling the
 * base unbind.
 */
package unnamed

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

class PulsingPlaceholderItem : AdapterItem() {

	override fun getLayoutId(): Int = R.layout.item_placeholder_pulsing

	/**
	 * Fades from 1 to 0 over 1000 ms, then reverses back, so one full pulse takes 2000 ms and
	 * repeats forever. A single instance is shared by every view this item binds.
	 */
	private val pulseAnimation: Animation = AlphaAnimation(1.0f, 0.0f).apply {
		duration = 1000
		interpolator = AccelerateDecelerateInterpolator()
		repeatCount = Animation.INFINITE
		repeatMode = Animation.REVERSE
	}

	override fun bind(holder: ItemViewHolderBase, position: Int) {
		val view = holder.itemView
		view.startAnimation(pulseAnimation)
		view.setPadding(
				HORIZONTAL_PADDING, VERTICAL_PADDING,
				HORIZONTAL_PADDING, VERTICAL_PADDING)
	}

	override fun unbind(holder: ItemViewHolderBase) {
		val viewHolder = holder
		viewHolder.itemView.clearAnimation()
		super.unbind(viewHolder)
	}

	companion object {

		val HORIZONTAL_PADDING = 16.dpToPxInt()
		val VERTICAL_PADDING = 14.dpToPxInt()
	}
}
