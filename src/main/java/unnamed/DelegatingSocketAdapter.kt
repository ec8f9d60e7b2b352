/*
 * Forwards TLS calls to a TlsPlatform that the factory creates from the first matching socket and
 * reuses for every later socket. Before a delegate exists, calls for a non-matching socket do
 * nothing or return null.
 */
package unnamed

import javax.net.ssl.SSLSocket

class DelegatingSocketAdapter(
    val socketAdapterFactory: AdapterFactory
) : TlsPlatform {

    var delegate: TlsPlatform? = null

    override fun supportsTls(): Boolean = true

    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return socketAdapterFactory.matchesSocket(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return findDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
    }

    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        findDelegate(sslSocket)?.configureTls(sslSocket, hostname, protocols)
    }

    /**
     * Synchronized so that concurrent first calls create at most one delegate; once set, the
     * delegate is returned without checking the socket again.
     */
    @Synchronized
    fun findDelegate(socket: SSLSocket): TlsPlatform? {
        if (delegate == null && socketAdapterFactory.matchesSocket(socket)) {
            delegate = socketAdapterFactory.createAdapter(socket)
        }
        return delegate
    }

    interface AdapterFactory {
        fun matchesSocket(sslSocket: SSLSocket): Boolean
        fun createAdapter(sslSocket: SSLSocket): TlsPlatform
    }
}
