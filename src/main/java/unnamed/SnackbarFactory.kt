package unnamed

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Snackbars in the app's colours: white text on the dark bar, shown for a long time.
 */
object SnackbarFactory {
    fun make(context: Context, view: View, text: CharSequence): Snackbar =
        Snackbar.make(view, text, Snackbar.LENGTH_LONG)
            .setTextColor(context.getColor(android.R.color.white))
}
