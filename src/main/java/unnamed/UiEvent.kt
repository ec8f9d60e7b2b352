package unnamed

/**
 * Base of the one-shot events and states a view model hands to its screen.
 */
open class UiEvent

typealias SingleEvent = UiEvent
