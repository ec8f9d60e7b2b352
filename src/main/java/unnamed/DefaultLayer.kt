package unnamed

/**
 * Open base between UiEvent and state types such as SealedScreenState.
 */
internal open class DefaultLayer : UiEvent()
