package unnamed

import com.redmadrobot.domain.model.auth.CertificateFingerprint
import io.reactivex.Single

/**
 * The server's certificate pins: fetched from the server and saved for the current server.
 */
interface CertificateRepository {
    fun saveCertificate(certificate: String)

    val certificatePinning: Single<CertificateFingerprint>
}
