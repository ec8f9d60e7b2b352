/*
 * Shows an error strip whose touches go to a GestureDetector driven by FlingDismissListener, which
 * is handed this view. The four properties write straight into the inflated root and text view;
 * their initial values are not applied until each one is set.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.view.updateLayoutParams
import com.redmadrobot.app.R
import kotlinx.android.synthetic.main.view_top_error.view.*
import unnamed.FlingDismissListener

class TopErrorView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    internal var swipeUpListener: () -> Unit = {}

    private val gestureListener = FlingDismissListener(this)

    private val gestureDetector = GestureDetector(context, gestureListener)

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_top_error, this, true)
    }

    /**
     * The detector's result decides whether the touch is consumed.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean = gestureDetector.onTouchEvent(event)

    fun setOnSwipeUpListener(onSwipe: () -> Unit) {
        swipeUpListener = onSwipe
    }

    /**
     * Only the top padding changes; the left, right and bottom values are read back from the root
     * and kept.
     */
    var topPadding: Int = 0
        set(new) {
            field = new
            view_top_error_root.setPadding(
                view_top_error_root.paddingLeft,
                new,
                view_top_error_root.paddingRight,
                view_top_error_root.paddingBottom
            )
        }

    var topErrorHeight: Int = 0
        set(new) {
            field = new
            view_top_error_root.updateLayoutParams {
                height = new
            }
        }

    var errorMessage: String = ""
        set(new) {
            field = new
            view_top_error_text.text = new
        }

    /**
     * Holds a colour resource id, resolved through getDrawable, which gives a ColorDrawable for a
     * colour resource.
     */
    @ColorRes
    var errorBackgroundColor: Int = R.color.colorAccent
        set(new) {
            field = new
            view_top_error_root.background = context.getDrawable(new)
        }
}
