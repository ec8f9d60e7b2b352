package unnamed

import java.io.InputStream

interface StreamFetcher {

    /**
     * location is passed as given, and the stream comes wrapped in s36.
     */
    fun fetchStream(location: String): s36<InputStream>
}
