/*
 * Opens a WebSocket with OkHttp. connect builds a RealWebSocket for the factory's request, derives
 * a client from the given one, validates its protocol list, adds the upgrade handshake headers and
 * enqueues an asynchronous RealCall whose UpgradeCallback gets the socket and the handshake
 * request. A caller-set extensions header fails the socket, while a bad protocol list or a missing
 * URL throws from connect.
 */
package unnamed

import java.net.ProtocolException
import java.util.Collections
import java.util.Random

/**
 * The injected OkHttpClient is only read here; each connect builds its own socket and client.
 */
class WebSocketConnector constructor(val okHttpClient: OkHttpClient, val requestFactory: RequestFactory) : WebSocketProvider.Connector {

    override fun connect(webSocketListener: WebSocketListener) {
        val httpClient = okHttpClient
        // Inside this block, originalRequest, key, call and failWebSocket belong to the new
        // RealWebSocket.
        with (RealWebSocket(TaskRunner.INSTANCE, requestFactory.create(), webSocketListener, Random(), httpClient.pingIntervalMillis, null, httpClient.minWebSocketMessageToCompress)) {
            // The caller may not set this header because the handshake sets it to
            // permessage-deflate itself; the socket is failed instead of an exception being
            // thrown.
            if (originalRequest.header("Sec-WebSocket-Extensions") != null) {
                failWebSocket(ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"), null)
            } else {
                // Copy of the client settings, without cache, restricted to HTTP/1.1
                val builder = OkHttpClient.Builder()
                builder.dispatcher = httpClient.dispatcher
                builder.connectionPool = httpClient.connectionPool
                builder.interceptors.addAll(httpClient.interceptors)
                builder.networkInterceptors.addAll(httpClient.networkInterceptors)
                builder.eventListenerFactory = httpClient.eventListenerFactory
                builder.retryOnConnectionFailure = httpClient.retryOnConnectionFailure
                builder.authenticator = httpClient.authenticator
                builder.followRedirects = httpClient.followRedirects
                builder.followSslRedirects = httpClient.followSslRedirects
                builder.cookieJar = httpClient.cookieJar
                // With no cache, the handshake response is neither read from nor stored in an HTTP
                // cache.
                builder.cache = null
                builder.dns = httpClient.dns
                builder.proxy = httpClient.proxy
                builder.proxySelector = httpClient.proxySelector
                builder.proxyAuthenticator = httpClient.proxyAuthenticator
                builder.socketFactory = httpClient.socketFactory
                builder.sslSocketFactoryOrNull = httpClient.sslSocketFactoryOrNull
                builder.x509TrustManagerOrNull = httpClient.x509TrustManager
                builder.connectionSpecs = httpClient.connectionSpecs
                builder.protocols = httpClient.protocols
                builder.hostnameVerifier = httpClient.hostnameVerifier
                builder.certificatePinner = httpClient.certificatePinner
                builder.certificateChainCleaner = httpClient.certificateChainCleaner
                builder.callTimeout = httpClient.callTimeoutMillis
                builder.connectTimeout = httpClient.connectTimeoutMillis
                builder.readTimeout = httpClient.readTimeoutMillis
                builder.writeTimeout = httpClient.writeTimeoutMillis
                builder.pingInterval = httpClient.pingIntervalMillis
                builder.minWebSocketMessageToCompress = httpClient.minWebSocketMessageToCompress
                builder.routeDatabase = httpClient.routeDatabase

                val listener = EventListener.NONE
                // This replaces the factory copied above, so the later assignment decides which
                // listener the socket's client uses.
                builder.eventListenerFactory = ConstantScopeProvider(listener)

                // For example, a list of only HTTP_1_1 passes every check, while
                // H2_PRIOR_KNOWLEDGE plus HTTP_1_1 fails the size check and throws.
                val protocols = RealWebSocket.ONLY_HTTP1.toMutableList()
                if (protocols.contains(Protocol.H2_PRIOR_KNOWLEDGE) || protocols.contains(Protocol.HTTP_1_1)) {
                    if (protocols.contains(Protocol.H2_PRIOR_KNOWLEDGE) && protocols.size > 1) {
                        val s: String = ("protocols containing h2_prior_knowledge cannot use other protocols: " + protocols).toString()
                        throw IllegalArgumentException(s)
                    } else if (protocols.contains(Protocol.HTTP_1_0)) {
                        val s: String = ("protocols must not contain http/1.0: " + protocols).toString()
                        throw IllegalArgumentException(s)
                    } else if (null in protocols) {
                        val s: String = "protocols must not contain null".toString()
                        throw IllegalArgumentException(s)
                    } else {
                        // SPDY_3 is dropped without an error instead of being rejected.
                        protocols.remove(Protocol.SPDY_3)

                        // A changed protocol list drops the copied route database, so the new
                        // client does not share route records gathered under the old protocols.
                        if (protocols != builder.protocols) {
                            builder.routeDatabase = null
                        }

                        builder.protocols = Collections.unmodifiableList(protocols)
                        val webSocketClient = OkHttpClient(builder)

                        LinkedHashMap<Class<*>, Any>()
                        val url: HttpUrl? = originalRequest.url
                        val method = originalRequest.method
                        val body = originalRequest.body
                        // Tags start as an empty map or a mutable copy and become immutable again
                        // when the request is built.
                        val tags: MutableMap<Class<*>, Any> = if (originalRequest.tags.isEmpty()) LinkedHashMap() else originalRequest.tags.toMutableMap()
                        val headersBuilder = originalRequest.headers.newBuilder()

                        headersBuilder.set("Upgrade", "websocket")
                        headersBuilder.set("Connection", "Upgrade")
                        // The key comes from the RealWebSocket, and 13 is the protocol version
                        // defined by RFC 6455.
                        headersBuilder.set("Sec-WebSocket-Key", key)
                        headersBuilder.set("Sec-WebSocket-Version", "13")
                        headersBuilder.set("Sec-WebSocket-Extensions", "permessage-deflate")

                        // This check runs only after the headers are built, and it throws
                        // IllegalStateException rather than failing the socket.
                        if (url == null) {
                            val s: String = "url == null".toString()
                            throw IllegalStateException(s)
                        }
                        val request = Request(url, method, headersBuilder.build(), body, tags.toImmutableMap())
                        // The true argument marks a WebSocket call; it is stored on the socket
                        // before enqueue, which returns at once and leaves the response to
                        // UpgradeCallback.
                        call = RealCall(webSocketClient, request, true)
                        call!!.enqueue(UpgradeCallback(this, request))
                    }
                } else {
                    // Reached when the list holds neither HTTP_1_1 nor H2_PRIOR_KNOWLEDGE, an
                    // empty list included.
                    val s: String = ("protocols must contain h2_prior_knowledge or http/1.1: " + protocols).toString()
                    throw IllegalArgumentException(s)
                }
            }
        }
    }
}
