/*
 * Keeps a Snackbar shown just above the child view and lets the child slide down out of sight
 * while content scrolls vertically. CoordinatorLayout asks layoutDependsOn about each sibling.
 * That call is used only to re-anchor any SnackbarLayout to the child's top through
 * onDependentViewChanged. It always answers false, so no real dependency is registered. For nested
 * scrolls, onStartNestedScroll accepts vertical ones, and onNestedPreScroll moves the child by
 * each scroll delta.
 */
package com.redmadrobot.app.ui.feed

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.Snackbar

class AddCardReminderBehavior<V : View>(context: Context, attrs: AttributeSet) :
        CoordinatorLayout.Behavior<V>(context, attrs) {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        // Re-anchors the snackbar without depending on it: once anchored to the child it depends
        // on the child, and a dependency back would make a cycle.
        onDependentViewChanged(parent, child, dependency)
        return false
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        if (dependency is Snackbar.SnackbarLayout) {
            val params: ViewGroup.LayoutParams? = dependency.layoutParams

            // Only CoordinatorLayout params carry anchor fields, so a Snackbar held in other
            // params is left where it is.
            if (params is CoordinatorLayout.LayoutParams) {
                params.apply {
                    anchorId = child.id
                    anchorGravity = Gravity.TOP
                    gravity = Gravity.TOP
                }

                // Assigning the params back makes the layout apply the new anchor.
                dependency.layoutParams = params
            }
        }

        // False means the child itself was not moved or resized here.
        return false
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {

        // The test is for exact equality, so a scroll reporting both axes is refused.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {

        // The clamp keeps the shift between 0 and the child's height. With height 100,
        // translationY 90 and dy 30, min(100, 120) gives 100 and the child is fully hidden. A dy
        // of -200 returns it to 0. The consumed array is not touched, so the scrolling view still
        // gets the whole dy.
        child.translationY = Math.max(
            0f,
            Math.min(child.height.toFloat(), child.translationY + dy)
        )
    }
}
