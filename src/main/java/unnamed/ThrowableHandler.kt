/*
 * Logs the throwable under the BankCardsViewModel tag and hands the owner's ErrorState emission
 * result to updateState.
 */
package unnamed

class ThrowableHandler(private val owner: BankCardsViewModel) : (Throwable, String) -> Unit {
    override fun invoke(t: Throwable, msg: String) {
        Logger.forTag("BankCardsViewModel").error(t)
        BankCardsViewModel.updateState(
            owner,
            owner.stateLiveData.emit(BankCardsViewState.ScreenState.ErrorState(t))
        )
    }

}
