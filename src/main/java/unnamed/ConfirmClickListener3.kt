/*
 * When the removal confirmation is clicked, this sets the removal state back to Idle, copying the
 * other state fields, then dismisses the dialog.
 */
package unnamed

import android.content.DialogInterface

class ConfirmClickListener3(private val owner: BankCardsDetailsBottomDialogFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = owner.viewModel
        viewModel.setState(viewModel.currentState.copy(removalScreenState = DeleteCardState.Idle))
        dialog.dismiss()
    }
}
