/*
 * Extension helpers that restyle the positive, negative and neutral buttons of an AlertDialog,
 * either with bold text or with a given color, and return the same dialog so calls can be chained.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog

val buttonIds = listOf(
        DialogInterface.BUTTON_POSITIVE,
        DialogInterface.BUTTON_NEGATIVE,
        DialogInterface.BUTTON_NEUTRAL
    )

fun AlertDialog.applyButtonsTextBoldStyle(): AlertDialog {
    for (button in buttonIds) {
        getButton(button).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
    }
    return this
}

/**
 * The color resource is resolved through the passed context, once for each button.
 */
fun AlertDialog.applyButtonsTextColor(context: Context, @ColorRes colorResId: Int): AlertDialog {
    for (button in buttonIds) {
        getButton(button).setTextColor(context.getColor(colorResId))
    }
    return this
}
