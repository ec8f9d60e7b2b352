/*
 * Indexes CA certificates by subject principal at construction time. It resolves a certificate's
 * issuer by looking up the certificate's issuer principal and returning the first candidate whose
 * public key verifies the certificate's signature. Equality and hash depend only on that index.
 */
package unnamed

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

/**
 * Certificate resolver based on issuer principal.
 */
class TrustedIssuerStore(vararg caCerts: X509Certificate) : CertificateResolver {

    private val issuerCertificates: Map<X500Principal, Set<X509Certificate>>

    init {
        val map = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>()
        for (caCert in caCerts) {
            // Several CAs sharing a subject are kept in insertion order, and equal certificates
            // collapse into one set entry.
            map.getOrPut(caCert.subjectX500Principal) { LinkedHashSet() }.add(caCert)
        }
        this.issuerCertificates = map
    }

    /**
     * Returns the trusted certificate of the issuer of [cert] whose public key verifies [cert].
     */
    override fun resolveCertificate(cert: X509Certificate): X509Certificate? =
        issuerCertificates[cert.issuerX500Principal]
            ?.firstOrNull {
                // Any exception from verify counts as no match, so the result is null when no
                // candidate verifies or the issuer has no entry.
                try {
                    cert.verify(it.publicKey)
                    true
                } catch (e: Exception) {
                    false
                }
            }

    override fun hashCode(): Int = issuerCertificates.hashCode()

    override fun equals(other: Any?): Boolean = other === this ||
            (other is TrustedIssuerStore && other.issuerCertificates == this.issuerCertificates)

}
