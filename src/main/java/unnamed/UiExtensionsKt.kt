package unnamed

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.redmadrobot.app.extension.URLSpanStyled
import java.math.RoundingMode
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Clicks closer than [interval] ms to the last accepted one run [onThrottled] instead of [action].
 */
fun View.throttleClick(interval: Long = 300L, onThrottled: () -> Unit = UnitAction3, action: () -> Unit) {
    setOnClickListener(ThrottleClickListener(interval, onThrottled, action))
}

class ThrottleClickListener(
    private val interval: Long,
    private val onThrottled: () -> Unit,
    private val action: () -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) {
            onThrottled()
        } else {
            lastClickTime = now
            action()
        }
    }
}

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun String.formatAsHtml(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)

fun String.replaceNewlinesWithBr(): String = replace("\n", "<br>")

/**
 * Renders the text as HTML, lets Linkify find plain links, then covers every link (found or from
 * the HTML anchors) with a URLSpanStyled.
 */
fun String.linkifyTextDefaults(
    removeUnderline: Boolean = false,
    makeBold: Boolean = true,
    linkMask: Int = Linkify.ALL
): SpannableString {
    val formatted = formatAsHtml()
    val result = SpannableString(formatted)
    Linkify.addLinks(result, linkMask)
    for (span in result.getSpans(0, result.length, URLSpan::class.java)) {
        result.setSpan(URLSpanStyled(span.url, removeUnderline, makeBold), result.getSpanStart(span), result.getSpanEnd(span), 0)
    }
    for (span in formatted.getSpans(0, formatted.length, URLSpan::class.java)) {
        result.setSpan(URLSpanStyled(span.url, removeUnderline, makeBold), formatted.getSpanStart(span), formatted.getSpanEnd(span), 0)
    }
    return result
}

fun createClickableSpan(onClick: (View) -> Unit, color: Int, font: Typeface?): ClickableSpan =
    ClickableTextSpan(onClick, color, font)

/**
 * [text] with its first [clickableWord] made a link in [color]; the word must occur in the text.
 */
fun createClickableWord(text: String, clickableWord: String, onClick: (View) -> Unit, color: Int): SpannableStringBuilder =
    SpannableStringBuilder().append(text.substringBefore(clickableWord))
        .append(clickableWord, createClickableSpan(onClick, color, null), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        .append(text.substringAfter(clickableWord))

/**
 * Re-formats a date string, both patterns in the default locale: "2024-01-31..." from "yyyy-MM-dd"
 * to "dd.MM.yyyy" gives "31.01.2024". Unparsable input throws ParseException.
 */
fun String.changeDateFormat(from: String, to: String): String? =
    SimpleDateFormat(from, Locale.getDefault()).parse(this)?.let { SimpleDateFormat(to, Locale.getDefault()).format(it) }

class ClickableTextSpan(
    private val onClick: (View) -> Unit,
    private val color: Int,
    private val font: Typeface?
) : ClickableSpan() {
    override fun onClick(widget: View) = onClick.invoke(widget)

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
        font?.let { ds.typeface = it }
    }
}

/**
 * UnknownHostException, SocketTimeoutException and ProtocolException are not SocketException
 * subclasses, so each is listed on its own.
 */
fun Throwable?.isNetworkError(): Boolean =
    this is ConnectException || this is SocketException || this is SocketTimeoutException ||
        this is UnknownHostException || this is ProtocolException

/**
 * Fills the fragment's arguments, creating the bundle when there is none yet.
 */
fun <T : Fragment> T.withArguments(receiver: (Bundle) -> Unit): T {
    val bundle = arguments
    if (bundle == null) arguments = Bundle().also(receiver) else receiver(bundle)
    return this
}

private var lastThrottledTime = 0L

/**
 * Runs [action] unless another throttled action ran less than [interval] ms ago; then runs
 * [onThrottled] instead.
 */
fun throttleDefaults(interval: Long = 300L, onThrottled: () -> Unit = UnitAction3, action: () -> Unit) {
    val now = SystemClock.elapsedRealtime()
    if (lastThrottledTime != 0L && now - lastThrottledTime < interval) {
        onThrottled()
    } else {
        lastThrottledTime = now
        action()
    }
}

/**
 * Groups thousands and rounds toward zero: 1234567.891 gives "1 234 567,89" with cents, "1 234 567"
 * without. The plus sign also applies to zero ("+0").
 */
fun formatDecimal(amount: Double, usePlusSign: Boolean, showCents: Boolean): String {
    val format = DecimalFormat(if (showCents) "###,###.##" else "###,###", DecimalFormatSymbols.getInstance(Locales.RUSSIAN))
    format.roundingMode = RoundingMode.DOWN
    if (showCents) format.minimumFractionDigits = 2
    if (usePlusSign) format.positivePrefix = "+"
    return format.format(amount)
}

/**
 * The whole sum grouped by thousands (1234567 gives "1 234 567") inside the money string.
 */
fun Context.formatAsMoney(value: Int): String = getString(R.string.money_format, formatDecimal(value.toDouble(), false, false))

/**
 * The sum followed by " ₽", the ruble sign in the cashback font.
 */
fun TextView.setCashbackText(
    value: Double,
    usePlusSign: Boolean = false,
    showCents: Boolean = true,
    typefaceSpan: TypefaceSpan2 = TypefaceSpan2(ResourcesCompat.getFont(context, 2131296260) ?: error("can't load font"))
) {
    text = SpannableStringBuilder().append(formatDecimal(value, usePlusSign, showCents))
        .append(" \u20bd", typefaceSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
