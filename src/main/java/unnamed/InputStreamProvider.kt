package unnamed

import java.io.InputStream

class InputStreamProvider(private val noRedirectApi: ServiceClient) : StreamFetcher {

    override fun fetchStream(url: String): ObservableList<InputStream> {
        // Casts the service to FileDownloadApi; any other service type throws ClassCastException.
        return (noRedirectApi.service as FileDownloadApi).download(url).map(ByteStreamMapper)
    }
}
