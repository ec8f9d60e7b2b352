/*
 * Scrolls a NestedScrollView so that a focused view is not covered by a chosen always-visible
 * view, such as a bottom panel. Focus changes, changed layouts and explicit scrollIfOverlapped
 * calls all lead to scrollToKeepVisible. The focus listener is registered only through
 * setAlwaysVisibleView, so that method must be called before automatic scrolling on focus changes
 * starts. Views listed in excludedIds that contain the always-visible view are never scrolled for.
 */
package com.redmadrobot.app.view.scroll_view

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView

class AutoScrollingNestedScrollView(context: Context, attrs: AttributeSet?) :
  NestedScrollView(context, attrs, 0),
  ViewTreeObserver.OnGlobalFocusChangeListener
{

  var alwaysVisibleView: View? = null
    private set
  val excludedIds: MutableList<Int> = mutableListOf()

  // Does nothing while alwaysVisibleView is null. It also does nothing if that view is hidden or
  // lies outside the screen.
  private fun scrollToKeepVisible(focussedView: View) {
    alwaysVisibleView?.let { alwaysVisibleView ->
      // skip scrolling if the focussed view is excluded and contains the view which should stay visible
      val isFocussedViewExcludedAndIsAlwaysVisibleViewAChild = focussedView.findViewById<View>(alwaysVisibleView.id) != null
      if (!(excludedIds.contains(focussedView.id) && isFocussedViewExcludedAndIsAlwaysVisibleViewAChild))
      {
        val isVisible =
          if (alwaysVisibleView.isShown && alwaysVisibleView.visibility == View.VISIBLE) {
            val rect = Rect()
            alwaysVisibleView.getGlobalVisibleRect(rect)
            // intersect is true only when the view's visible rectangle overlaps the full display
            // bounds.
            rect.intersect(Rect(0, 0, Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels))
          } else {
            false
          }

        if (isVisible) {
          val locationOfFocussedView = IntArray(2)
          focussedView.getLocationOnScreen(locationOfFocussedView)

          val stayVisibleViewLocationOnScreen = IntArray(2)
          alwaysVisibleView.getLocationOnScreen(stayVisibleViewLocationOnScreen)

          // For a focused view whose bottom lies below the always-visible view's top, this scrolls
          // down. A screen top of 0 is skipped.
          if (locationOfFocussedView[1] + focussedView.height > stayVisibleViewLocationOnScreen[1] && locationOfFocussedView[1] != 0) {
            // Example: the focused view's top is at 800 and its height is 100, and the
            // always-visible view's top is at 850. The offset is -50, so the view scrolls by 50
            // and the focused view's bottom meets the other view's top.
            val offsetToScroll = locationOfFocussedView[1] - stayVisibleViewLocationOnScreen[1]
            scrollBy(
              0,
              focussedView.height + offsetToScroll)
          }
        }
      }
    }
  }

  fun scrollIfOverlapped(view: View) {
    scrollToKeepVisible(view)
  }

  override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
    newFocus?.let {
      scrollToKeepVisible(it)
    }
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)
    if (changed) {
      // Posting runs the check after this layout pass, once screen positions reflect the new
      // bounds.
      alwaysVisibleView?.post { findFocus()?.let { scrollToKeepVisible(it) } }
    }
  }

  // Passing null stops the focus-driven scrolling by unregistering this view as a global focus
  // listener.
  fun setAlwaysVisibleView(alwaysVisibleView: View?) {
    this.alwaysVisibleView = alwaysVisibleView
    if (alwaysVisibleView != null) viewTreeObserver.addOnGlobalFocusChangeListener(this)
    else viewTreeObserver.removeOnGlobalFocusChangeListener(this)
  }
}
