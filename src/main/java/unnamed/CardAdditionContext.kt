package unnamed

/**
 * Why the card-addition screen (and the onboarding after it) is opened: the screen it comes from.
 */
typealias CardAdditionContext = ScreenName
