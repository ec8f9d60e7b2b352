package unnamed

/**
 * Invoking this dismisses the target dialog.
 */
class ResetAction(private val target: GamePrizeConfirmationDialogFragment) : () -> Unit {
    override fun invoke() {
        target.dismiss()
    }
}
