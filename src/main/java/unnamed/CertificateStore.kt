/*
 * Keeps a set of certificate strings for each server in encrypted preferences, and fetches the
 * pinning fingerprint from the auth zone API. Saving reads the set stored under the current
 * server's base URL, adds the new value and writes the whole set back under the same key. An empty
 * certificate leaves storage untouched.
 */
package unnamed

import com.redmadrobot.domain.model.auth.CertificateFingerprint
import io.reactivex.Single

class CertificateStore(
    private val authZoneApi: AuthZoneApiProvider,
    private val encryptedStorage: PreferencesStore,
    private val networkConfig: ServerConfigStore
) : CertificateRepository {

    override fun saveCertificate(certificate: String) {
        if (certificate.isNotEmpty()) {
            val baseUrl = networkConfig.currentServer.baseUrl
            // Adding works on a copy of the stored set, and adding a certificate already present
            // leaves the set unchanged.
            val savedFors: MutableSet<String> =
                encryptedStorage
                    .preferences
                    .getStringSet(baseUrl, emptySet()).orEmpty()
                    .toMutableSet()
                    .let<MutableSet<String>, MutableSet<String>> {
                        it.add(certificate)
                        return@let it
                    }
            encryptedStorage
                .preferences
                .edit()
                .putStringSet(baseUrl, savedFors.toSet())
                .apply()
        }
    }

    /**
     * The getter calls the API on every access, so no fingerprint is cached here.
     */
    override val certificatePinning: Single<CertificateFingerprint>
        get() = authZoneApi.api.getCertificatePinning()
}
