package unnamed

/**
 * Invoking this calls w1 on the target with both flags false.
 */
class ResetAction(private val target: GamePrizeConfirmationDialogFragment) : () -> Unit {
    override fun invoke() {
        target.w1(false, false)
    }
}
