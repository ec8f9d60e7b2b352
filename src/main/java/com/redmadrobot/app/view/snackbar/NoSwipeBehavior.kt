/*
 * A snackbar behaviour that turns off swipe-to-dismiss.
 */
package com.redmadrobot.app.view.snackbar

import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar

class NoSwipeBehavior: BaseTransientBottomBar.Behavior() {
  override fun canSwipeDismissView(child: View): Boolean {
    return false
  }

  /**
   * Returning false means no touch gesture is ever intercepted for a drag.
   */
  override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: View, event: MotionEvent): Boolean {
    return false
  }
}
