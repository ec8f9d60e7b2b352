/*
 * A one-argument callable bound to a ProfileViewModel. Its invoke does not call onNameChanged; it
 * wraps the ValidateResult in NameValidationResult and passes that to updateFields.
 */
package unnamed

import com.redmadrobot.app.utils.text_validator.validator.ValidateResult
import kotlin.jvm.internal.FunctionReferenceImpl

class NameChangedReference(profile: ProfileViewModel) : FunctionReferenceImpl(
        1, profile, ProfileViewModel::class.java, "onNameChanged",
        "onNameChanged(Lcom/redmadrobot/app/utils/text_validator/validator/ValidateResult;)V", 0
), Function1<ValidateResult, Unit> {
    override fun invoke(nameResult: ValidateResult) {
        // receiver is the profile given to the constructor.
        val profile = receiver as ProfileViewModel
        profile.updateFields(NameValidationResult(nameResult))
    }
}
