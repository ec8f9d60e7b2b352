package unnamed

import java.security.cert.X509Certificate

/**
 * Resolves the certificate to use for a given certificate.
 */
fun interface CertificateResolver {

    /**
     * @param x509Certificate certificate to resolve
     * @return resolved certificate
     */
    fun resolveCertificate(x509Certificate: X509Certificate): X509Certificate
}
