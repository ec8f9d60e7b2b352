/*
 * Turns the first occurrence of a target string in a TextView's text into a colored link that runs
 * a callback, optionally bold and underlined. linkify applies the spans and makes sure the view
 * has a LinkMovementMethod, and ClickableLinkSpan forwards each click to the listener.
 */
package unnamed

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt

internal class ClickableLinkSpan internal constructor(
    private val underlined: Boolean, private val listener: () -> Unit
) : ClickableSpan() {

    override fun onClick(widget: View) {
        this.listener.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call applies the default link styling, and the next line then sets underlining
        // from the flag.
        super.updateDrawState(ds)
        ds.isUnderlineText = this.underlined
    }

    companion object {

        @JvmStatic
        fun linkify(
            view: TextView,
            targetString: String,
            underlined: Boolean,
            isBold: Boolean,
            @ColorInt color: Int,
            listener: () -> Unit
        ) {
            val text = view.text
            // Only the first match gets spans; for "Read the terms" with target "terms", start is
            // 9 and end is 14.
            val start = text.indexOf(targetString)
            val end = start + targetString.length
            if (start == -1) {
                return
            }
            // Spannable text gets the spans in place; other text is first copied into a new
            // SpannableString.
            val spannable = if (text is Spannable) {
                text as Spannable
            } else {
                SpannableString.valueOf(text)
            }
            val clickableSpan = ClickableLinkSpan(underlined, listener)
            spannable.setSpan(
                clickableSpan,
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (isBold) {
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            view.text = spannable
            // Without a LinkMovementMethod the TextView does not pass touches to ClickableSpan, so
            // clicks would not fire.
            if (view.movementMethod !is LinkMovementMethod) {
                view.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
