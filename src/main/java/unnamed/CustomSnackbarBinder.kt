/*
 * Function object that writes the stored text into the content view's custom snackbar text field,
 * then calls the optional onShown callback with that view.
 */
package unnamed

import android.view.View
import android.widget.TextView

class CustomSnackbarBinder(val text: String, val onShown: ((View) -> Unit)?) :
    Function1<View, Unit> {

    override fun invoke(contentView: View) {
        val customSnackText = contentView.findViewById<TextView>(ResIds.item_custom_snackbar_text)

        customSnackText.text = text

        onShown?.invoke(contentView)
    }
}
