/*
 * X509 trust manager that forwards every certificate check to the platform's default trust
 * manager. That manager is built lazily on first use from the default algorithm. Initialising the
 * factory with a null KeyStore makes it load the system default trust store.
 */
package unnamed

import java.security.KeyStore
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal class PlatformTrustManager : X509TrustManager {

    // Certificates are checked against the system's default trust store
    private val delegate: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // first() throws NoSuchElementException if the factory returns no X509TrustManager.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(chain: Array<java.security.cert.X509Certificate>, authType: String) =
            delegate.checkClientTrusted(chain, authType)

    override fun checkServerTrusted(chain: Array<java.security.cert.X509Certificate>, authType: String) =
            delegate.checkServerTrusted(chain, authType)

    override fun getAcceptedIssuers(): Array<java.security.cert.X509Certificate> = delegate.acceptedIssuers
}
