/*
 * Draws a pinned section header over the top of a RecyclerView and absorbs touches that land on
 * it. On each draw pass it asks the listener which section the first visible child belongs to,
 * inflates and binds that header, measures it against the list's width, and pushes it up when the
 * next section's header meets its bottom edge. headerHeight is shared state: onDrawOver sets it
 * and the touch listener reads it.
 */
package unnamed

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class StickyHeaderDecoration(recyclerView: RecyclerView, private val listener: HeaderListener) : RecyclerView.ItemDecoration() {

	/**
	 * Stays 0 until a header has been measured, and keeps the last value when a later pass returns
	 * early.
	 */
	var headerHeight = 0

	private inner class TouchListener : RecyclerView.OnItemTouchListener {
		override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
			// intercept touches that land on the header
			return motionEvent.y <= headerHeight
		}

		override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {
			// no-op
		}

		override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
			// no-op
		}
	}

	init {
		recyclerView.addOnItemTouchListener(TouchListener())
	}

	override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		// Nothing is drawn for an empty list or when the top child has no adapter position yet.
		val topChild = parent.getChildAt(0) ?: return

		val topChildPosition = parent.getChildAdapterPosition(topChild)
		if (topChildPosition == RecyclerView.NO_POSITION) {
			return
		}

		val sectionPosition = listener.getHeaderPosition(topChildPosition)
		val headerLayoutId = listener.getHeaderLayout(sectionPosition)
		// A fresh header view is inflated and bound on every draw pass.
		val header = LayoutInflater.from(parent.context).inflate(headerLayoutId, parent, false)

		listener.bindHeader(header, sectionPosition)

		val displayWidth = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
		val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

		// The header takes the list's width minus horizontal padding per its layout params, e.g. a
		// 1080 wide list with 16 padding each side and MATCH_PARENT gives 1048.
		val childWidth = ViewGroup.getChildMeasureSpec(displayWidth, parent.paddingLeft + parent.paddingRight, header.layoutParams.width)
		val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, header.layoutParams.height)

		header.measure(childWidth, childHeight)
		headerHeight = header.measuredHeight
		// Laid out at the origin so its bottom edge equals its measured height.
		header.layout(0, 0, header.measuredWidth, headerHeight)

		val headerBottom = header.bottom
		var childInContact: View? = null
		// Finds the first child that straddles the header's bottom edge.
		for (index in 0 until parent.childCount) {
			val child = parent.getChildAt(index)
			if (child.bottom > headerBottom && child.top <= headerBottom) { // intersecting
				childInContact = child
				break
			}
		}

		// When no child touches that edge, the header is not drawn at all.
		if (childInContact != null) {

			if (listener.isHeader(parent.getChildAdapterPosition(childInContact))) {
				canvas.save()
				// The pinned header is shifted up to sit just above the incoming header, e.g. a
				// child top of 30 with a header height of 80 draws it at -50.
				val translateY = (childInContact.top - header.height).toFloat()
				canvas.translate(0f, translateY)
				header.draw(canvas)
				canvas.restore()
			} else {
				canvas.save()
				canvas.translate(0f, 0f)
				header.draw(canvas)
				canvas.restore()
			}
		}
	}

	/**
	 * Supplies section lookup, header layout, binding and header detection to the decoration.
	 */
	interface HeaderListener {
		fun getHeaderPosition(childAdapterPosition: Int): Int
		fun getHeaderLayout(sectionIndex: Int): Int
		fun bindHeader(headerView: View, headerIndex: Int)
		fun isHeader(sectionPosition: Int): Boolean
	}
}
