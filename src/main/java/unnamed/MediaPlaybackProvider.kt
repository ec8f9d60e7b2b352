/*
 * Builds a MediaPlayer for a ServerEnvironment and receives playback position reports for each
 * player event.
 */
package unnamed

interface MediaPlaybackProvider {
    fun createPlayer(initialEnvironment: ServerEnvironment): MediaPlayer
    fun reportPosition(
        eventType: MediaPlayer.PlayerEvent,
        currentPosition: Long,
        duration: Long,
        timelineItemIndex: Long
    )
}
