package unnamed

import android.text.InputFilter
import android.text.Spanned

/**
 * Names as printed on the card: Latin letters, with single spaces or hyphens between them.
 */
class NameValidator : (String) -> Boolean {
    override fun invoke(text: String) = text.matches(Regex("[A-Za-z]+([ -][A-Za-z]+)*"))
}

/**
 * The Mir Pass id: digits only.
 */
class MidValidator : (String) -> Boolean {
    override fun invoke(text: String) = text.isNotEmpty() && text.all(Char::isDigit)
}

/**
 * The code that comes with the pass: letters and digits only.
 */
class CodeValidator : (String) -> Boolean {
    override fun invoke(text: String) = text.isNotEmpty() && text.all(Char::isLetterOrDigit)
}

/**
 * Lets only Latin letters, spaces and hyphens into a name field.
 */
class NameInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = source.subSequence(start, end).filter { it in 'A'..'Z' || it in 'a'..'z' || it == ' ' || it == '-' }
        return if (kept.length == end - start) null else kept
    }
}
