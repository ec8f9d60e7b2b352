/*
 * Text validator that pairs errorMessageRes with a check passing only when the text parses as a
 * Long no smaller than minValue.
 */
package unnamed

import androidx.annotation.StringRes

class MinLongValueValidator(
            minValue: Long,
            @StringRes errorMessageRes: Int
    ) : TextValidator(
            MinLongValueCheck(minValue),
            errorMessageRes
    ) {

    class MinLongValueCheck(private val minValue: Long) : (String) -> Boolean {
        override fun invoke(text: String): Boolean {
            // Non-numeric, blank or out-of-range text gives null and fails; with min 5, "7" passes
            // while "3" and "abc" fail.
            val number = text.toLongOrNull()
            return number != null && number >= minValue
        }
    }
}
