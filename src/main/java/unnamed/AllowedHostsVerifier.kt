package unnamed

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class AllowedHostsVerifier(private val hosts: List<String>) : HostnameVerifier {
    private val defaultVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    /**
     * A host passes only if it is in the list and also passes the platform's default hostname
     * check. List matching is exact and case-sensitive; a port after the host (host:port) is not part of it.
     */
    override fun verify(hostname: String, session: SSLSession): Boolean {
        return hostname in hosts.map { it.substringBefore(':') } && defaultVerifier.verify(hostname, session)
    }
}
