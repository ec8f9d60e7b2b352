/*
 * Two-argument function that shows a bottom-dialog snackbar inside the fragment's dialog, then has
 * the view model copy to the clipboard.
 */
package unnamed

import android.view.View
import kotlin.jvm.internal.Lambda

class SnackbarAndSaveLambda(
    private val fragment: PrizeDetailsBottomDialogFragment
) : Lambda<Unit>(2), Function2<String, String, Unit> {

    override operator fun invoke(snackbarText: String, content: String) {
        // Both requireContext and requireDialog throw if the fragment is detached or has no
        // dialog.
        val context = fragment.requireContext()
        val contentView = fragment.requireDialog().findViewById<View>(android.R.id.content)
        SnackbarFactory.makeWithPlacement(context, contentView, snackbarText, SnackbarPlacement.BOTTOM_DIALOG).show()
        fragment.viewModel.copyToClipboard(snackbarText, content)
    }
}
