package unnamed

/**
 * Screen fragment that takes the events of its view model: those a subclass doesn't handle go to
 * the common handling (messages, errors, flags).
 */
abstract class BaseFragment2 : BaseFragment() {

    open fun handleEvent(event: SingleEvent) {
        onUiEvent(event)
    }
}
