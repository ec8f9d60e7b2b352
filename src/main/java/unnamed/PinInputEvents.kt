package unnamed

/**
 * One-shot events of the PIN input screen.
 */
sealed class PinInputEvents : UiEvent() {

    object ShowDeleteButton : PinInputEvents()

    object EmptyScreenState : PinInputEvents()
}
