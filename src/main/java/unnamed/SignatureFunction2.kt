/*
 * Adapts SignatureHelper to a function turning a list of SignaturePart into a DigitalSignature.
 */
package unnamed

import com.redmadrobot.domain.model.auth.DigitalSignature

class SignatureFunction2(private val signer: SignatureHelper) : Function1<List<SignaturePart>, DigitalSignature> {
    override fun invoke(type: List<SignaturePart>): DigitalSignature {
        return signer.signature(type)
    }
}
