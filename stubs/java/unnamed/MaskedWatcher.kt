// Stands in for the input-mask library (MaskedTextChangedListener / Mask), which no registry serves:
// only the members ViewExtensionsKt calls. Mask syntax: [0] digit, [9] optional digit, [A] letter,
// [a] optional letter, [_] letter or digit, [-] optional letter or digit; {x} a fixed char kept in
// the extracted value; any other char outside brackets is a separator shown but not extracted.
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

class MaskFormatter(val mask: String, customNotations: List<Any>) {

    private class Token(val char: Char, val slot: Boolean, val extracted: Boolean)

    private val tokens: List<Token> = mutableListOf<Token>().apply {
        var mode = ' '
        for (c in mask) when {
            c == '[' || c == '{' -> mode = c
            c == ']' || c == '}' -> mode = ' '
            mode == '[' -> add(Token(c, true, true))
            mode == '{' -> add(Token(c, false, true))
            else -> add(Token(c, false, false))
        }
    }

    class Formatted(val value: String)

    class Result(val result: Formatted, val extractedValue: String, val complete: Boolean)

    private fun accepts(slot: Char, c: Char) = when (slot) {
        '0', '9' -> c.isDigit()
        'A', 'a' -> c.isLetter()
        else -> c.isLetterOrDigit()
    }

    private fun optional(slot: Char) = slot == '9' || slot == 'a' || slot == '-'

    internal fun format(text: NamedIndex, autocomplete: Boolean): Result {
        val input = text.name
        val out = StringBuilder()
        val extracted = StringBuilder()
        var i = 0
        var complete = true
        for (token in tokens) {
            if (!token.slot) {
                if (i < input.length && input[i] == token.char) i++
                else if (i >= input.length && !autocomplete) break
                out.append(token.char)
                if (token.extracted) extracted.append(token.char)
                continue
            }
            while (i < input.length && !accepts(token.char, input[i])) i++
            if (i < input.length) {
                out.append(input[i]); extracted.append(input[i]); i++
            } else {
                if (!optional(token.char)) complete = false
                break
            }
        }
        return Result(Formatted(out.toString()), extracted.toString(), complete)
    }

    /** The mask with [value] in its slots; empty mandatory slots show as '_'. */
    fun formatMask(mask: String, value: String): String {
        val out = StringBuilder()
        var i = 0
        for (token in MaskFormatter(mask, emptyList()).tokens) when {
            !token.slot -> out.append(token.char)
            i < value.length -> out.append(value[i++])
            !optional(token.char) -> out.append('_')
        }
        return out.toString()
    }

    companion object {
        val cache = HashMap<String, MaskFormatter>()
    }
}

class MaskedWatcher(
    format: String,
    private val autocomplete: Boolean,
    private val field: EditText,
    private val listener: TextWatcher?,
    private val valueListener: MaskFilledListener?
) : TextWatcher, View.OnFocusChangeListener {

    interface MaskFilledListener {
        fun onMaskFilled(isMaskFilled: Boolean, extractedValue: String)
    }

    val asMaskFormatter = MaskFormatter(format, emptyList())

    private var editing = false
    private var deleting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        deleting = after < count
        listener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        listener?.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        if (editing || s == null) return
        // Autocomplete adds the next separators only while typing forward.
        val result = asMaskFormatter.format(NamedIndex(s.toString(), s.length), autocomplete && !deleting)
        editing = true
        if (result.result.value != s.toString()) s.replace(0, s.length, result.result.value)
        editing = false
        listener?.afterTextChanged(s)
        valueListener?.onMaskFilled(result.complete, result.extractedValue)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus && autocomplete && field.text.isEmpty()) {
            val result = asMaskFormatter.format(NamedIndex("", 0), true)
            field.setText(result.result.value)
            field.setSelection(field.text.length)
        }
    }
}
