package unnamed

/**
 * Idle is the only state and carries no data.
 */
sealed class ScreenState : DefaultLayer() {
    object Idle : ScreenState()
}
