/*
 * Each call returns the owner's source certificates cast to X509Certificate, and throws on a
 * missing source or another type.
 */
package unnamed

import java.security.cert.Certificate
import java.security.cert.X509Certificate

class CertificateListProvider(private val owner: CertificateHost) : Function0<List<X509Certificate>> {
  override operator fun invoke(): List<X509Certificate> {
    return owner.source!!.getCertificates().map { certificate -> certificate as X509Certificate }
  }
}
