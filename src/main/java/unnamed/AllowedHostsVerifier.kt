package unnamed

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class AllowedHostsVerifier(private val hosts: List<String>) : HostnameVerifier {
    private val defaultVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    /**
     * A host passes only if it is in the list and also passes the platform's default hostname
     * check. List matching is exact and case-sensitive.
     */
    override fun verify(hostname: String, session: SSLSession): Boolean {
        return hostname in hosts && defaultVerifier.verify(hostname, session)
    }
}
