/*
 * Creates a media player from a newly configured player event whose timeouts are set by delegating
 * to AppUtils.setupTimeouts.
 */
package unnamed

class HttpClientFactory2 : MediaPlaybackProvider {

    override fun createPlayer(serverUrl: ServerUrl): MediaPlayer {
        val playerEvent =
            PlayerEvent().apply {
                h = false
                // Called without arguments, so shift, position and duration come from the defaults
                // declared on the interface.
                setupTimeOut()
            }
        return MediaPlayer(playerEvent)
    }

    override fun PlayerEvent.setupTimeOut(
        shiftSeconds: Long,
        positionUtc: Long,
        commonDurationSeconds: Long
    ) = AppUtils.setupTimeouts(this, shiftSeconds, positionUtc, commonDurationSeconds)
}
