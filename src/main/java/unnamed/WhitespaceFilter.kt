package unnamed

import android.text.InputFilter
import android.text.Spanned

/**
 * A single shared instance. It holds no state, so one filter can serve many fields.
 */
object WhitespaceFilter : InputFilter {

    // Returns null to accept the input unchanged when it has no whitespace
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? = if (source.none { it.isWhitespace() }) {
        null
    } else {
        // Every whitespace character is dropped, so pasted "12 34" becomes "1234".
        buildString {
            for (char in source) {
                if (!char.isWhitespace()) {
                    append(char)
                }
            }
        }
    }
}
