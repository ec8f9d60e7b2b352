package unnamed

/**
 * The loading and content states of a screen with a progress view.
 */
typealias ScreenState3 = ScreenState
