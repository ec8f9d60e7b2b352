/*
 * Keeps a single-choice selection among the CheckableDateInput children of this layout. When one
 * child is clicked, every child is reset, the clicked one is checked, and the stored date listener
 * is passed to it.
 */
package com.redmadrobot.app.view.selectable_group

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children
import unnamed.CheckableDateInput

class FeedbackCommentGroup(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

  private var dateChangeListener: ((Boolean, String, String?) -> Unit)? = null

  private var selectedItem: CheckableDateInput? = null

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)
    if (changed) {
      // Attach the click listener to all checkable children
      items = children.toList().filterIsInstance<CheckableDateInput>().also { list ->
        list.forEach {
          it.setOnCheckedClickListener { view ->
            if (selectedItem != view) {
              items?.forEach { item -> item.resetState() }
              selectedItem = view.apply { isChecked = true }
              // Only the newly selected item gets the listener. A listener set later reaches an
              // item only when that item is next selected.
              dateChangeListener?.let { listener -> view.setOnDateChangeListener(listener) }
            }
          }
        }
      }
    }
  }

  private var items: List<CheckableDateInput>? = null

  fun setOnDateChangeListener(listener: ((Boolean, String, String?) -> Unit)?) {
    dateChangeListener = listener
  }
}
