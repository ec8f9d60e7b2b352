package unnamed

/**
 * Runs when the countdown reaches zero: the state asks the dialog to retry the prize request.
 */
internal class CountdownErrorHandler(private val owner: BirthDateViewModel) : () -> Unit {
    override fun invoke() {
        owner.currentState = owner.currentState.copy(isNeedToRetry = true)
        owner.mutableState.emit(owner.currentState)
    }
}
