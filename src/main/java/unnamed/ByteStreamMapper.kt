package unnamed

import java.io.InputStream

internal object ByteStreamMapper : CipherFunction<Response, InputStream> {
    /**
     * Stateless singleton, so one instance serves every response.
     */
    override fun apply(response: Response): InputStream = response.byteStream()
}
