/*
 * Callback that wraps the stored error in LoyaltyPoolEvent.ErrorState and passes it to the
 * interactor's mutableEvents.
 */
package unnamed

class ErrorAction(
    private val owner: PhoneInputErrorMapper,
    private val error: Throwable
) : () -> Unit {

    override fun invoke() {
        owner.interactor.mutableEvents.j(LoyaltyPoolEvent.ErrorState(error))
    }
}
