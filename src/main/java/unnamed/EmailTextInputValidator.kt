/*
 * Chooses the email check for each edit. If the field has focus and the text lacks some part, the
 * lenient EmailErrorStyle checks the partial address. Otherwise EmailDefaultStyle checks emptiness
 * and length. Focus is read from the BaseTextInputView captured at construction, so the choice
 * changes with focus as well as with text.
 */
package unnamed

import com.redmadrobot.app.view.basetextinput.BaseTextInputView
import java.util.regex.Pattern

class EmailTextInputValidator(
        editText: BaseTextInputView
) : ValidatorChain(
        ValidatorWrapper { text ->
            val valid = if (editText.hasFocus()) {
                InputValidator.hasAllParts(text)
            } else {
                true
            }
            return@ValidatorWrapper when (valid) {
                true -> EmailTextInputValidator.EmailDefaultStyle()
                else -> EmailTextInputValidator.EmailErrorStyle()
            }
        }
) {
    class EmailErrorStyle : TextValidator(
            EmailPreValidator.INSTANCE,
            R.string.auth_sign_in_wrongEmail
    ) {
        class EmailPreValidator : (String) -> Boolean {
            override fun invoke(email: String): Boolean {
                //all parts has PartType
                val parts = InputValidator.splitEmail(email)
                // The list keeps insertion order, so the loop checks the host first, then the
                // domain name, then the local part.
                val partsWithTypes = listOf(
                        parts[2] to InputValidator.PartType.DOMAIN_HOST,
                        parts[1] to InputValidator.PartType.DOMAIN_NAME,
                        parts[0] to InputValidator.PartType.LOCAL
                )
                // Stays null until the first filled part, so missing parts before it pass and
                // missing parts after it fail. For example, parts ["john", null, "com"] fail once
                // the null name follows "com".
                var previousPart: String? = null
                for ((part, partType) in partsWithTypes) {
                    if (part == null) {
                        // A missing part is allowed only before the first filled one
                        if (previousPart != null) {
                            return false
                        }
                        continue
                    }
                    // Since && binds tighter than ||, minLength applies only to a non-host part
                    // after a filled part. For example, a domain name with no host skips the
                    // minimum.
                    if (!Pattern.compile(partType.pattern, Pattern.CASE_INSENSITIVE).matcher(part)
                                    .matches() ||
                            part.length > partType.maxLength ||
                            partType != InputValidator.PartType.DOMAIN_HOST &&
                            part.length < partType.minLength &&
                            previousPart != null ||
                            part.contains("..")
                    ) {
                        return false
                    }
                    previousPart = part
                }
                return true
            }

            companion object {
                val INSTANCE = EmailPreValidator()
            }
        }
    }

    // The full check: the text must be non-empty, with its length checked against the 7 to 100
    // range.
    class EmailDefaultStyle : ValidatorChain(
            NotEmptyValidator(R.string.auth_sign_in_wrongEmail),
            LengthRangeValidator(7, 100, R.string.auth_sign_in_wrongEmail)
    )
}
