/*
 * TLS trust manager that either pins the server's leaf certificate by its SHA-256 fingerprint or
 * falls back to the platform's default trust checks. When pinning is enabled in the server config
 * and a chain is present, the fingerprint must appear in the current server's pin list, and the
 * outcome is written to the observable flag. Otherwise, the non-null certificates are passed to
 * the default X509 trust manager.
 */
package unnamed

import java.security.KeyStore
import java.security.MessageDigest
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class PinningTrustManager(
    private val networkConfig: ServerConfigStore,
    private val sslPublicKeyRepository: ObservableFlag
) : X509TrustManager {

    /**
     * Built on first use from the default algorithm with a null KeyStore, which makes the factory
     * use the platform's default trusted CAs; the first X509 manager it returns is taken.
     */
    private val defaultTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    @Throws(CertificateException::class)
    override fun checkClientTrusted(chain: Array<out X509Certificate?>?, authType: String?) = Unit

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<out X509Certificate?>?, authType: String?) {
        // A null chain always takes the else branch, where it is rejected because the certificate
        // list is empty.
        if (networkConfig.isSslPinningEnabled && chain != null) {
            // SHA-256 fingerprint of the leaf certificate, bytes joined with ":"
            val certificateSha256 = chain[0]?.let { certificate ->
                MessageDigest.getInstance("SHA-256").digest(certificate.encoded)
                    .joinToString(separator = ":", transform = HexByteFormatter)
                    .toUpperCase(Locale.getDefault())
            }

            // Entries in the pin list must match the computed format: colon-separated bytes,
            // upper-cased with the default locale.
            if (networkConfig.currentServer.pins.contains(certificateSha256).not()) {
                // The flag records the failed pin check before the exception aborts the handshake.
                sslPublicKeyRepository.setValue(false)
                throw CertificateException("Cannot validate server certificate")
            } else {
                sslPublicKeyRepository.setValue(true)
            }
        } else {
            val certificates = chain?.filterNotNull()?.toTypedArray()
            // Null entries are dropped first, so a chain made up only of nulls is rejected here as
            // empty.
            if (certificates.isNullOrEmpty()) {
                throw CertificateException("Cannot validate server certificate")
            }
            defaultTrustManager.checkServerTrusted(certificates, authType)
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
}
