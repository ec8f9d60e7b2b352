/*
 * Parses certificate text into certificates through the provider's CertificateFactory and returns
 * the public key of the first one.
 */
package unnamed

import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.security.PublicKey

/**
 * Reads publicKey from certificate with help of [CertificateFactory].
 *
 */
class CertificatePublicKeyReader(
    private val provider: CardDataProvider
) : (String) -> PublicKey {

    /**
     * Only the first certificate is used, so input with no certificate fails.
     */
    override fun invoke(publicKey: String): PublicKey {
        return publicKey.toByteArray(Charsets.UTF_8)
            .let(::ByteArrayInputStream)
            .let(::BufferedInputStream)
            .let(provider.certificateFactory::generateCertificates)
            .toList()[0]
            .publicKey
    }
}
