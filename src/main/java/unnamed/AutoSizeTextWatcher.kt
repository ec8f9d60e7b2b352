/*
 * Resizes an EditText's text on each change so that the text plus a 40 px right margin fits the
 * view's width. It shrinks in 0.5 sp steps until the text fits, and otherwise grows back by 0.5 sp
 * per change, never above minTextSize. currentTextSize carries the size from one call to the next
 * and starts at minTextSize.
 */
package unnamed

import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.widget.EditText
import kotlin.math.min

open class AutoSizeTextWatcher(private val editText: EditText, private val minTextSize: Float) : TextWatcher {

    private var currentTextSize = minTextSize

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val rightOfsetPx = 40f
        var visibleTextWidth = editText.paint.measureText(s.toString()) + rightOfsetPx
        var textSize = currentTextSize
        if (editText.width == 0 || editText.width > visibleTextWidth) {
            // This branch also runs before layout, while the width is still 0. Example: with
            // minTextSize 20 and a current size of 18, the result is 18.5; with a current size of
            // 20, it is min(20.5, 20) = 20.
            textSize = min(textSize + 0.5f, minTextSize)
        } else {
            while (editText.width <= visibleTextWidth) {
                textSize -= 0.5f
                // The paint size is set in pixels through the system scaledDensity, so each new
                // measurement sees the reduced size before setTextSize applies it.
                editText.paint.textSize = textSize * Resources.getSystem().displayMetrics.scaledDensity
                visibleTextWidth = editText.paint.measureText(s.toString()) + rightOfsetPx
            }
        }
        currentTextSize = textSize
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }
}
