package unnamed

/**
 * Analytics event of a screen, named by the screen.
 */
open class ScreenEvent(name: String) : AnalyticsEvent(name) {

    object Card {
        /** A card was asked to be added: the screen opened, or a push asked for it. */
        object AddRequested : ScreenEvent("card_add_requested")
    }
}
