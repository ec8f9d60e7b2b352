/*
 * Rejects a null hostname or session before delegating, so the platform default verifier only ever
 * sees non-null arguments.
 */
package unnamed

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

object PlatformHostnameVerifier : HostnameVerifier {

  override fun verify(s: String?, session: SSLSession?) =
      s != null && session != null && HttpsURLConnection.getDefaultHostnameVerifier().verify(s, session)
}
