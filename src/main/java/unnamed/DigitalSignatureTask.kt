/*
 * When called, builds a DigitalSignature by passing signatureProvider the DateParser.join of the
 * device fingerprint, documentId and documentHash, which may be null.
 */
package unnamed

import com.redmadrobot.domain.model.auth.DigitalSignature
import java.util.concurrent.Callable

class DigitalSignatureTask(
    val signer: AuthUseCase,
    val documentId: String?,
    val documentHash: String?,
) : Callable<DigitalSignature> {
    override fun call(): DigitalSignature {
        return signer.signatureProvider(
            DateParser.join(signer.deviceInfoUseCase.getFingerprint(), documentId, documentHash)
        )
    }
}
