/*
 * Most functions here only hand their receiver and arguments to AppUtils, filling in defaults. Two
 * types work on their own: a click listener that drops clicks arriving too soon after the last
 * accepted one, and a clickable span drawn in its own colour without an underline.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment

// Extension forms of AppUtils' helpers for Kotlin callers (the helpers themselves are AppUtils.java's).

fun View.throttleClick(interval: Long = 300L, onThrottled: () -> Unit = UnitAction3, action: () -> Unit) =
    AppUtils.throttleClick(this, interval, onThrottled, action, 0)

/**
 * Clicks closer than [interval] ms to the last accepted one run [onThrottled] instead of [action].
 */
class ThrottleClickListener(
    private val interval: Long,
    private val onThrottled: () -> Unit,
    private val action: () -> Unit
) : View.OnClickListener {
    // Zero means no click has been accepted yet, so the first click always runs the action.
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        // elapsedRealtime only moves forward, so changes to the wall clock do not affect the
        // interval check.
        val now = SystemClock.elapsedRealtime()
        // Only accepted clicks move lastClickTime. With an interval of 300, clicks at 1000, 1200
        // and 1350 ms run action, then onThrottled, then action again, since 1350 is 350 ms after
        // 1000.
        if (lastClickTime != 0L && now - lastClickTime < interval) {
            onThrottled()
        } else {
            lastClickTime = now
            action()
        }
    }
}

fun Context.getColorCompat(@ColorRes id: Int): Int = AppUtils.getColorCompat(this, id)

fun String.formatAsHtml(): Spanned = AppUtils.formatAsHtml(this)

fun String.replaceNewlinesWithBr(): String = AppUtils.replaceNewlinesWithBr(this)

fun String.linkifyTextDefaults(removeUnderline: Boolean = false, makeBold: Boolean = true, linkMask: Int = Linkify.ALL): SpannableString =
    AppUtils.linkifyFormattedText(this, removeUnderline, makeBold, linkMask)

fun createClickableSpan(onClick: (View) -> Unit, color: Int, font: Typeface?): ClickableSpan = AppUtils.createClickableSpan(onClick, color, font)

fun createClickableWord(text: String, clickableWord: String, onClick: (View) -> Unit, color: Int): SpannableStringBuilder =
    AppUtils.createClickableWord(text, clickableWord, onClick, color)

fun String.changeDateFormat(from: String, to: String): String? = AppUtils.changeDateFormat(this, from, to)

class ClickableTextSpan(
    private val onClick: (View) -> Unit,
    private val color: Int,
    private val font: Typeface?
) : ClickableSpan() {
    override fun onClick(widget: View) = onClick.invoke(widget)

    // Link text takes the given colour with no underline, and a null font keeps whatever typeface
    // the paint already has.
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
        font?.let { ds.typeface = it }
    }
}

fun Throwable?.isNetworkError(): Boolean = AppUtils.isNetworkError(this)

fun <T : Fragment> T.withArguments(receiver: (Bundle) -> Unit): T = AppUtils.withArgs(this, receiver)

/**
 * Unlike throttleClick this takes no view: AppUtils.throttle gets only the interval and the two
 * actions.
 */
fun throttleDefaults(interval: Long = 300L, onThrottled: () -> Unit = UnitAction3, action: () -> Unit) =
    AppUtils.throttle(interval, onThrottled, action)

fun formatDecimal(amount: Double, usePlusSign: Boolean, showCents: Boolean): String = AppUtils.formatDecimal(amount, usePlusSign, showCents)

fun Context.formatAsMoney(value: Int): String = AppUtils.formatAsMoney(this, value)

fun TextView.setCashbackText(value: Double, usePlusSign: Boolean = false, showCents: Boolean = true) =
    AppUtils.setCashbackText(this, value, usePlusSign, showCents, null, 8)
