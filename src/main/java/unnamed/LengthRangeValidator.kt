/*
 * Text validator that passes when the text length lies within min..max, both ends inclusive; for
 * example, with min 2 and max 5, "abc" (3) passes and "" (0) fails.
 */
package unnamed

import androidx.annotation.StringRes

class LengthRangeValidator(min: Int, max: Int, @StringRes errorMessageId: Int) : TextValidator(LengthInRange(min, max), errorMessageId) {

    private class LengthInRange(private val min: Int, private val max: Int) : (String) -> Boolean {
        override fun invoke(text: String): Boolean {
            val length = text.length
            return length in min..max
        }
    }
}
