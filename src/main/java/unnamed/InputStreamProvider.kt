/*
 * Fetches the URL through the client's api and maps the response body to its byte stream.
 */
package unnamed

import io.reactivex.Single
import java.io.InputStream

class InputStreamProvider(private val noRedirectApi: ServiceClient) : StreamFetcher {

    override fun fetchStream(url: String): Single<InputStream> {
        return noRedirectApi.api.fetch(url).map(ByteStreamMapper)
    }
}
