/*
 * Maps a digital signature to a Single of an SMS code. It sends the signature string with the
 * fixed scope and purpose to the auth repository's confirmSignature.
 */
package unnamed

import com.redmadrobot.domain.model.auth.DigitalSignature

class SignatureRequestMapper(
    private val repository: AuthUseCase,
    private val scope: String,
    private val purpose: String
) : n46<DigitalSignature, Single<SMSCode>> {
    override fun apply(digitalSignature: DigitalSignature): Single<SMSCode> =
        repository.authRepository.confirmSignature(
            digitalSignature.signature,
            scope,
            purpose
        )
}
