package unnamed

/**
 * Where a screen was opened from, passed under "SCREEN_OPEN_CONTEXT_KEY": the PIN screens that
 * open the fingerprint setup, or the feed that opens the game onboarding.
 */
enum class ScreenOpenContext {
    CREATE_PIN,
    EDIT_PIN,
    FEED_SCREEN
}
