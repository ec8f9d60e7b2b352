/*
 * Applies one color or bold type to the positive, negative and neutral buttons. getButton returns
 * null for a button that was never set, or before the dialog is shown, and the safe call skips it.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

private val DIALOG_BUTTONS = intArrayOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL)

fun AlertDialog.setButtonsTextColor(context: Context, @ColorRes colorRes: Int) {
    val color = ContextCompat.getColor(context, colorRes)
    DIALOG_BUTTONS.forEach { getButton(it)?.setTextColor(color) }
}

fun AlertDialog.setButtonsBold() {
    DIALOG_BUTTONS.forEach { getButton(it)?.setTypeface(null, Typeface.BOLD) }
}
