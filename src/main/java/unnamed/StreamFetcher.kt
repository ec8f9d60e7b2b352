package unnamed

import io.reactivex.Single

import java.io.InputStream

interface StreamFetcher {

    /**
     * location is passed as given, and the stream comes wrapped in a Single.
     */
    fun fetchStream(location: String): Single<InputStream>
}
