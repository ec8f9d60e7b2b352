package unnamed

/**
 * Clears the stored auth data, opens the phone input screen and locks the phone input state.
 */
internal class PhoneInputCancelAction(private val presenter: PhoneInputPresenter) : g46 {

    override fun run() {
        presenter.authUseCase.apply {
            // Both repositories are cleared before navigating, so the phone input screen starts
            // without old auth data.
            cleanupRepository.clear()
            chatRepositoryLazy.get().clear()
        }

        presenter.router.newRootScreen("PHONE_INPUT_SCREEN", null)

        presenter.apply {
            // The locked state is stored before it is emitted.
            currentState = PhoneInputState.LockedState
            stateStore.emit(currentState)
        }
    }
}
