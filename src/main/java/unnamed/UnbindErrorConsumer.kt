/*
 * On each error this uses up one PIN attempt: the count drops by one and is saved, and an
 * AttemptsState is emitted, while the previous state is kept in lastState.
 */
package unnamed

private class UnbindErrorConsumer<T> constructor(private val presenter: PinCreateViewModel) : l46<Throwable> {
    override fun accept(t: Throwable) {
        presenter.pinLength--
        presenter.authUseCase.authRepository.savePinLength(presenter.pinLength)
        presenter.lastState = presenter.currentState
        val accept = PinInputState.AttemptsState(pinLength = presenter.pinLength)
        presenter.currentState = accept
        presenter.stateStore.emit(accept)
        // With no attempts left the device is unbound; the lambda passed to h resets the router to
        // phone input, and the subscription is disposed along with the presenter.
        if (presenter.pinLength <= 0) {
            val disposable = presenter.pushUseCase.pushRepository.unbindDevice()
                .applySchedulers(presenter.schedulers)
                .h(x46.d, x46.d, x46.c, x46.c, { presenter.router.newRootScreen(Screens.PhoneInput) }, x46.c)
                .n()
            presenter.disposeOnDestroy(disposable)
        }
    }
}
