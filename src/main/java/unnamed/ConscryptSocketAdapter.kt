/*
 * Adapts TLS setup to Conscrypt sockets. It enables session tickets and sets application
 * protocols, and it reads back the negotiated protocol. FACTORY lets a delegating adapter pick
 * this class per socket.
 */
package unnamed

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : TlsPlatform {
    override fun isSupported(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

    override fun isAvailable(): Boolean = ConscryptSupport.isSupported

    /**
     * A socket that is not a Conscrypt socket yields null rather than a protocol name.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? = when {
        isSupported(sslSocket) -> Conscrypt.getApplicationProtocol(sslSocket)
        else -> null
    }

    /**
     * Does nothing for sockets that are not Conscrypt sockets. For Conscrypt sockets, protocols
     * are passed in list order as the names produced by ProtocolSerializer.
     */
    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (isSupported(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(
                    sslSocket,
                    ProtocolSerializer.protocolNames(protocols).toTypedArray())
        }
    }

    companion object {
        val FACTORY: DelegatingSocketAdapter.AdapterFactory = object : DelegatingSocketAdapter.AdapterFactory {
            // The && short-circuits, so Conscrypt.isConscrypt is only called once ConscryptSupport
            // reports support.
            override fun matchesSocket(sslSocket: SSLSocket): Boolean =
                    ConscryptSupport.isSupported && Conscrypt.isConscrypt(sslSocket)

            override fun createAdapter(sslSocket: SSLSocket): TlsPlatform =
                    ConscryptSocketAdapter()
        }
    }
}
