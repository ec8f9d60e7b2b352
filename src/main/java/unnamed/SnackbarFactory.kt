package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.snackbar.Snackbar

/**
 * Snackbars in the app's colours: white text on the dark bar, shown for a long time.
 */
object SnackbarFactory {
    fun make(context: Context, view: View, text: CharSequence): Snackbar =
        Snackbar.make(view, text, Snackbar.LENGTH_LONG)
            .setTextColor(context.getColor(android.R.color.white))

    /** A snackbar placed as [placement] says inside [view]'s frame (e.g. at the bottom of a dialog). */
    fun makeWithPlacement(context: Context, view: View, text: CharSequence, placement: SnackbarPlacement): Snackbar =
        make(context, view, text).apply {
            (this.view.layoutParams as? FrameLayout.LayoutParams)?.gravity = placement.gravity
        }
}

/** Where a snackbar sits in its parent frame. */
enum class SnackbarPlacement(val gravity: Int) {
    BOTTOM_DIALOG(android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL)
}
