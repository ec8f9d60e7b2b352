package unnamed

import io.reactivex.Single as ObservableList
import java.io.InputStream

class InputStreamProvider(private val noRedirectApi: ServiceClient) : StreamFetcher {

    override fun fetchStream(url: String): ObservableList<InputStream> {
        return noRedirectApi.api.fetch(url).map(ByteStreamMapper)
    }
}
