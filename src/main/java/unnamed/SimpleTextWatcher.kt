/*
 * TextWatcher that passes the current text, as a String, to an optional listener for each
 * callback. It drops the position and count arguments. A listener left null makes that callback do
 * nothing.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher

open class SimpleTextWatcher(
    val beforeTextChangedListener: ((String) -> Unit)? = null,
    val onTextChangedListener: ((String) -> Unit)? = null,
    val afterTextChangedListener: ((String) -> Unit)? = null,
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        afterTextChangedListener?.invoke(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeTextChangedListener?.invoke(s.toString())
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChangedListener?.invoke(s.toString())
    }
}
