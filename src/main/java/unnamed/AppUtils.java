package unnamed;

import ru.terrakok.cicerone.Router;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.common.base.VerifyException;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.components.DependencyCycleException;
import com.redmadrobot.app.extension.URLSpanStyled;
import com.redmadrobot.app.ui.pdfview.PdfViewParameters;
import com.redmadrobot.app.ui.webview.WebViewInfo;
import com.redmadrobot.app.ui.webview.WebViewParameters;
import com.redmadrobot.app.utils.keyboard.FragmentKeyboardListenerObserver;
import com.redmadrobot.data.network.exception.MessageServerException;
import com.redmadrobot.data.network.exception.UnknownServerException;
import com.redmadrobot.domain.model.bankcards.Card;
import com.redmadrobot.domain.model.bankcards.CardType;
import com.redmadrobot.domain.model.bankcards.UserType;
import com.redmadrobot.domain.model.user.Sex;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.RoundingMode;
import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import kotlin.NoWhenBranchMatchedException;

@Deprecated
public class AppUtils {
    public static rf2 instance;

    /**
     * The key is checked first, so a null key with a null value reports "null key in entry:
     * null=null".
     */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            String valueString = String.valueOf(value);
            throw new NullPointerException(
                (new StringBuilder(valueString.length() + 24))
                    .append("null key in entry: null=")
                    .append(valueString)
                    .toString()
            );
        }

        if (value == null) {
            String keyString = String.valueOf(key);
            throw new NullPointerException(
                (new StringBuilder(keyString.length() + 26))
                    .append("null value in entry: ")
                    .append(keyString)
                    .append("=null")
                    .toString()
            );
        }
    }

    public static final String formatBearerToken(String $this$formatAccessToken) {
        zg6.e($this$formatAccessToken, "$this$formatAccessToken");
        String result = String.format("Bearer %s", Arrays.copyOf(new Object[]{$this$formatAccessToken}, 1));
        zg6.d(result, "java.lang.String.format(format, *args)");
        return result;
    }

    public static void logDisplayInfo(String str) {
        // 4 is Log.INFO. The message is written only when the tag's level allows it.
        if (Log.isLoggable("FIAM.Display", 4)) {
            Log.i("FIAM.Display", str);
        }
    }

    /**
     * The message is formatted only when the check fails.
     */
    public static void verifyState(boolean expression, String errorMessageTemplate, Object errorMessageArg) {
        if (!expression) {
            throw new VerifyException(lenientFormat(errorMessageTemplate, errorMessageArg));
        }
    }

    /**
     * Zero is allowed. The value is returned so the call can be used inline.
     */
    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(
                (new StringBuilder(name.length() + 40))
                    .append(name)
                    .append(" cannot be negative but was: ")
                    .append(value)
                    .toString()
            );
        } else {
            return value;
        }
    }

    public static final String joinOrNull(List<? extends Object> $this$joinOrNull) {
        // A null or empty list gives null, not "".
        return ($this$joinOrNull == null || $this$joinOrNull.isEmpty()) ? null : ae6.x($this$joinOrNull,
            ",",
            null,
            null,
            0,
            null,
            ToStringFunction.INSTANCE,
            30
        );
    }

    public static void logHeadlessInfo(String str) {
        if (Log.isLoggable("FIAM.Headless", 4)) {
            Log.i("FIAM.Headless", str);
        }
    }

    public static final <T extends Fragment> T withArgs(T t, eg6<? super Bundle, qd6> receiver) {
        zg6.e(t, "$this$withArgs");
        zg6.e(receiver, "receiver");
        // Without an existing bundle, receiver fills a fresh one, which is then passed to t.o1.
        // Otherwise receiver edits the existing bundle in place.
        Bundle it = t.g_2;
        if (it == null) {
            it = new Bundle();
            receiver.invoke(it);
            t.o1(it);
        } else {
            receiver.invoke(it);
        }

        return t;
    }

    public static <T> T checkNotNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        } else {
            return obj;
        }
    }

    public static final Spanned formatAsHtml(String $this$formatAsHtml) {
        zg6.e($this$formatAsHtml, "$this$formatAsHtml");
        // Html.fromHtml with flags exists from API 24. 63 is FROM_HTML_MODE_COMPACT, which
        // separates block elements with single line breaks. Older versions use the one-argument
        // form.
        return Build.VERSION.SDK_INT >= 24
            ? Html.fromHtml($this$formatAsHtml, 63)
            : Html.fromHtml($this$formatAsHtml);
    }

    public static final void hideViews(View... views) {
        zg6.e(views, "views");

        for (View it : views) {
            ViewExtensionsKt.makeGone(it);
        }
    }

    /**
     * Uses relative get and put, so the position of all three buffers advances by count. Because
     * of the check up front, nothing is written when any buffer is too short.
     */
    public static final void xorBuffers(ByteBuffer dst, ByteBuffer buf1, ByteBuffer buf2, int count) {
        if (count < 0 || buf1.remaining() < count || buf2.remaining() < count || dst.remaining() < count) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor "
                + "result in out-of-bond accesses.");
        }
        for (int i = 0; i < count; i++) {
            dst.put((byte) (buf1.get() ^ buf2.get()));
        }
    }

    public static <T> T requireNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        } else {
            return reference;
        }
    }

    /**
     * Groups whole numbers by thousands (1234567 gives 1,234,567, with FORMAT_LOCALE's separator)
     * and passes the result as the only argument of the string resource.
     */
    public static final String formatAsMoney(Context $this$formatAsMoney, int value) {
        zg6.e($this$formatAsMoney, "$this$formatAsMoney");
        Object[] args = new Object[1];
        DecimalFormat format = new DecimalFormat("###,###", DecimalFormatSymbols.getInstance(Locales.FORMAT_LOCALE));
        format.setRoundingMode(RoundingMode.DOWN);
        format.setMinimumFractionDigits(0);
        String formatted = format.format(Integer.valueOf(value));
        zg6.d(formatted, "DecimalFormat(MONEY_WITH\u2026  }\n        .format(this)");
        args[0] = formatted;
        String string = $this$formatAsMoney.getString(2131886696, args);
        zg6.d(string, "this.getString(R.string.\u2026ext, value.formatValue())");
        return string;
    }

    public static final void showViews(View... views) {
        zg6.e(views, "views");

        for (View it : views) {
            ViewExtensionsKt.makeVisible(it);
        }
    }

    public static final byte[] xorByteRange(byte[] x, int xOffset, byte[] y, int yOffset, int length) {
        // Written as x.length - length < xOffset, not xOffset + length > x.length, so a large
        // offset can't wrap around.
        if (length < 0 || x.length - length < xOffset || y.length - length < yOffset) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor "
                + "result in out-of-bond accesses.");
        }

        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = (byte) (x[i + xOffset] ^ y[i + yOffset]);
        }
        return result;
    }

    public static <T> T ensureNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        } else {
            return reference;
        }
    }

    /**
     * Renders the text as HTML, lets Linkify find plain links, then covers every link with a
     * URLSpanStyled carrying the underline and bold choices.
     */
    public static final SpannableString linkifyFormattedText(String $this$formatLinkifyText,
                                                             boolean removeUnderline,
                                                             boolean makeBold,
                                                             int mask) {
        zg6.e($this$formatLinkifyText, "$this$formatLinkifyText");
        Spanned formatted = formatAsHtml($this$formatLinkifyText);
        if (formatted == null) {
            formatted = SpannableString.valueOf("");
            zg6.d(formatted, "SpannableString.valueOf(this)");
        }

        SpannableString resultString = new SpannableString(formatted);
        // With a non-zero mask, Linkify.addLinks first removes the URLSpans already on
        // resultString, which drops the anchors that came from the HTML. Those anchors are
        // therefore read from formatted below and set again.
        Linkify.addLinks(resultString, mask);

        URLSpan[] urlSpans = resultString.getSpans(0, resultString.length(), URLSpan.class);
        URLSpan[] textSpans = formatted.getSpans(0, formatted.length(), URLSpan.class);

        zg6.d(urlSpans, "urlSpans");
        for (URLSpan span : urlSpans) {
            int spanEnd = resultString.getSpanEnd(span);
            int spanStart = resultString.getSpanStart(span);
            zg6.d(span, "span");
            String url = span.getURL();
            zg6.d(url, "span.url");
            // The styled span is added over the same range with flags 0. The URLSpan created by
            // Linkify stays attached beneath it.
            resultString.setSpan(new URLSpanStyled(url, removeUnderline, makeBold),
                spanStart,
                spanEnd,
                0);
        }

        zg6.d(textSpans, "textSpans");
        // Ranges taken from formatted are valid in resultString, because the copy holds the same
        // text.
        for (URLSpan span : textSpans) {
            int spanEnd = formatted.getSpanEnd(span);
            int spanStart = formatted.getSpanStart(span);
            zg6.d(span, "span");
            String url = span.getURL();
            zg6.d(url, "span.url");
            resultString.setSpan(new URLSpanStyled(url, removeUnderline, makeBold),
                spanStart,
                spanEnd,
                0);
        }
        return resultString;
    }

    /**
     * The last two int arguments are the MeasureSpec modes for width and height. A GONE view is
     * measured with size 0 in both directions. The measured size is logged before and after.
     */
    public static void measureView(View v,
                                   int widthBytes,
                                   int heightBytes,
                                   int parentWidthBytes,
                                   int parentHeightBytes) {

        logFloatPair("\tdesired (w,h)", v.getMeasuredWidth(), v.getMeasuredHeight());
        if (v.getVisibility() == View.GONE) {
            widthBytes = 0;
            heightBytes = 0;
        }
        v.measure(View.MeasureSpec.makeMeasureSpec(widthBytes, parentWidthBytes),
            View.MeasureSpec.makeMeasureSpec(heightBytes, parentHeightBytes));
        logFloatPair("\tactual (w,h)", v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * Lengths must match exactly. Two empty arrays give an empty result.
     */
    public static final byte[] xorByteArrays(byte[] x, byte[] y) {
        if (x.length != y.length) {
            throw new IllegalArgumentException("The lengths of x and y should match.");
        }
        return xorByteRange(x, 0, y, 0, x.length);
    }

    public static <T> T requireNonNullOrThrow(T obj) {
        if (obj == null) {
            // Throwing null raises a NullPointerException without a message.
            throw null;
        } else {
            return obj;
        }
    }

    /**
     * Each set bit in mask replaces one argument with its default: 1 sets removeUnderline to
     * false, 2 sets makeBold to true, and 4 sets linkMask to 15. 15 is Linkify.ALL: web URLs,
     * emails, phone numbers and map addresses.
     */
    public static SpannableString linkifyTextDefaults(String text,
                                                      boolean removeUnderline,
                                                      boolean makeBold,
                                                      int linkMask,
                                                      int mask) {
        if ((mask & 1) != 0) {
            removeUnderline = false;
        }

        if ((mask & 2) != 0) {
            makeBold = true;
        }

        if ((mask & 4) != 0) {
            linkMask = 15;
        }

        return linkifyFormattedText(text, removeUnderline, makeBold, linkMask);
    }

    public static void measureViewAtMost(View v, int widthBytes, int heightBytes) {
        // -2147483648 is MeasureSpec.AT_MOST and 1073741824 is MeasureSpec.EXACTLY: width is at
        // most widthBytes, height exactly heightBytes.
        measureView(v, widthBytes, heightBytes, -2147483648, 1073741824);
    }

    /**
     * Collects every fragment that is an li into a separate list first, then calls v1 on each one.
     */
    public static final void closeAllDialogs(Fragment $this$closeAllDialogs, FragmentManager fragmentManager) {
        zg6.e($this$closeAllDialogs, "$this$closeAllDialogs");
        zg6.e(fragmentManager, "fragmentManager");
        Iterable fragments = fragmentManager.O();
        zg6.d(fragments, "fragmentManager.fragments");
        zg6.e(fragments, "$this$filterIsInstance");
        zg6.e(li.class, "klass");
        ArrayList dialogs = new ArrayList<>();
        zg6.e(fragments, "$this$filterIsInstanceTo");
        zg6.e(dialogs, "destination");
        zg6.e(li.class, "klass");

        Iterator iterator = fragments.iterator();
        while (iterator.hasNext()) {
            Class<li> dialogClass = li.class;
            Object element = iterator.next();
            if (dialogClass.isInstance(element)) {
                dialogs.add(element);
            }
        }

        for (li dialog : (ArrayList<li>) dialogs) {
            dialog.v1();
        }
    }

    /**
     * Truncates rather than rounds. Example: 1234.567 with showCents gives "1,234.56", and without
     * cents "1,234"; the grouping and decimal marks come from Locales.FORMAT_LOCALE. With
     * showCents, 5 prints as "5.00". The plus sign also applies to zero, giving "+0".
     */
    public static final String formatDecimal(double amount,
                                             boolean usePlusSign,
                                             boolean showCents) {
        String format = showCents ? "###,###.##" : "###,###";

        DecimalFormat decimalFormat = new DecimalFormat(format,
            DecimalFormatSymbols.getInstance(Locales.FORMAT_LOCALE));
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        if (showCents) {
            decimalFormat.setMinimumFractionDigits(2);
        }

        if (usePlusSign) {
            decimalFormat.setPositivePrefix("+");
        }

        String result = decimalFormat.format(amount);
        zg6.d(result, "DecimalFormat(format, De\u2026            .format(this)");
        return result;
    }

    public static void measureViewExactly(View v, int widthBytes, int heightBytes) {
        // The reverse of measureViewAtMost: width exactly widthBytes, height at most heightBytes.
        measureView(v, widthBytes, heightBytes, 1073741824, -2147483648);
    }

    /**
     * Pads a partial block to 16 bytes: x, then 0x80, then zeros. Example: {0xAA} becomes AA 80
     * followed by 14 zero bytes, and an empty array becomes 80 followed by 15 zeros. Inputs of 16
     * bytes or more are rejected, so a full block is never padded here.
     */
    public static byte[] padBlock(byte[] x) {
        if (x.length >= 16) {
            throw new IllegalArgumentException("x must be smaller than a block.");
        }
        byte[] output = Arrays.copyOf(x, 16);
        output[x.length] = (byte) 0x80;
        return output;
    }

    public static final String replaceNewlinesWithBr(String $this$formatWithHtmlNewLineTag) {
        zg6.e($this$formatWithHtmlNewLineTag, "$this$formatWithHtmlNewLineTag");
        return nf7.o($this$formatWithHtmlNewLineTag, "\n", "<br>", false, 4);
    }

    public static final boolean runIfTrue(boolean $this$runIfTrue, tf6<qd6> action) {
        zg6.e(action, "action");
        if ($this$runIfTrue) {
            action.invoke();
        }
        return $this$runIfTrue;
    }

    /**
     * Joins chunks in order into exactly totalLen bytes; a chunk longer than what is still needed
     * is cut. The queue is drained as it goes. It must hold at least totalLen bytes, otherwise
     * remove() throws NoSuchElementException.
     */
    public static byte[] concatChunks(Queue<byte[]> chunks, int totalLen) {
        if (chunks.isEmpty()) {
            return new byte[0];
        }

        // Typical path: we expect data to be returned in a single chunk.
        byte[] result = chunks.remove();
        // A single chunk of exactly the right size is returned as is, without a copy.
        if (result.length == totalLen) {
            return result;
        }

        // The remaining calls are more expensive. They are triggered only with large inputs.
        int remaining = totalLen - result.length;
        // copyOf keeps the first chunk and zero-extends or truncates it to totalLen, so only the
        // rest needs copying. Example: totalLen 300 with chunks of 128 and 512 copies 128 bytes,
        // then 172 from the second chunk.
        result = Arrays.copyOf(result, totalLen);
        while (remaining > 0) {
            byte[] chunk = chunks.remove();
            int copyLen = Math.min(remaining, chunk.length);

            System.arraycopy(chunk, 0, result, totalLen - remaining, copyLen);
            remaining -= copyLen;
        }
        return result;
    }

    public static mv2<?> buildComponent(String name, xh3<Context> agent) {
        mv2.b builder = mv2.a(wh3.class);
        builder.d = 1;
        builder.a(vv2.d(Context.class));
        // The version is resolved lazily, when the container builds the component.
        builder.c(given -> resolveVersionComponent(name, agent, given));
        return builder.b();
    }

    /**
     * Picks a primary and a fallback URL resource by PushPlatform ordinal; ordinals other than 0
     * and 1 throw NoWhenBranchMatchedException. If no activity handles the primary URL, the
     * fallback is started. For ordinal 1 both are the same resource. A failure to start the
     * fallback is not caught.
     */
    public static final void openHelpUrl(Context context) {
        zg6.e(context, "context");
        int ordinal = PushPlatform.Companion.current().ordinal();
        int fallbackUrl = 2131886295;
        int defaultUrl;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            defaultUrl = 2131886295;
        } else {
            defaultUrl = 2131886292;
        }

        int fallbackOrdinal = PushPlatform.Companion.current().ordinal();
        if (fallbackOrdinal != 0) {
            if (fallbackOrdinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            fallbackUrl = 2131886291;
        }

        try {
            Uri url = Uri.parse(context.getString(defaultUrl));
            context.startActivity(new Intent("android.intent.action.VIEW", url));
        } catch (ActivityNotFoundException e) {
            Uri url = Uri.parse(context.getString(fallbackUrl));
            context.startActivity(new Intent("android.intent.action.VIEW", url));
        }
    }

    /**
     * Poly1305 one-time authenticator. Key bytes 0..15 give the multiplier r and bytes 16..31 the
     * addend s. The 16-byte tag is ((h mod 2^130-5) + s) mod 2^128, where h is the sum of the
     * message blocks times powers of r. A key must authenticate only one message.
     */
    public static byte[] poly1305Mac(byte[] key, byte[] data) {
        if (key.length != 32) {
            throw new IllegalArgumentException("The key length in bytes must be 32.");
        }

        // Clamped r, split into 26-bit limbs.
        long r0 = extractBits(key, 0, 0) & 0x3ffffffL;
        // Each limb holds 26 bits. extractBits(key, 3, 2) reads bytes 3..6 and shifts by 2, so it
        // starts at bit 26; offsets 6/4, 9/6 and 12/8 start at bits 52, 78 and 104. The AND masks
        // cut each limb to 26 bits and also clear the r bits that Poly1305 clamping requires to be
        // zero. The last limb keeps only 20 bits, so r ends at bit 123.
        long r1 = extractBits(key, 3, 2) & 0x3ffff03L;
        long r2 = extractBits(key, 6, 4) & 0x3ffc0ffL;
        long r3 = extractBits(key, 9, 6) & 0x3f03fffL;
        long r4 = extractBits(key, 12, 8) & 0xfffffL;

        // 2^130 is congruent to 5 modulo 2^130-5. A partial product that lands at limb 5 or above
        // therefore wraps to limb i-5 multiplied by 5. s1..s4 hold those multiples so each block
        // saves the extra multiplications.
        long s1 = r1 * 5L;
        long s2 = r2 * 5L;
        long s3 = r3 * 5L;
        long s4 = r4 * 5L;

        // 16 message bytes plus one byte at index 16, which carries the 2^128 marker bit of a full
        // block.
        byte[] block = new byte[17];
        long h1 = 0L;
        int i = 0;
        long h2 = 0L;
        long h3 = 0L;
        long h4 = 0L;
        long h0 = 0L;
        // With empty data the loop never runs, h stays 0 and the tag equals key bytes 16..31.
        while (i < data.length) {
            int length = Math.min(16, data.length - i);
            System.arraycopy(data, i, block, 0, length);
            // The 0x01 byte goes right after the data. For a full block it lands in block[16] and
            // adds 2^128 below. A short block of n bytes gets it at byte n instead. Example: a
            // 3-byte tail becomes d0 d1 d2 01 00 ... 00.
            block[length] = 1;
            if (length != 16) {
                // Fill the block up with zeroes.
                length++;
                // length is incremented first so the fill starts just past the 0x01 byte. The fill
                // also clears block[16], which an earlier full block left at 1.
                Arrays.fill(block, length, 17, (byte) 0);
            }

            long a0 = extractBits(block, 0, 0) + h0;
            long a1 = extractBits(block, 3, 2) + h1;
            long a2 = extractBits(block, 6, 4) + h2;
            long a3 = extractBits(block, 9, 6) + h3;
            // block[16] << 24 puts that byte at bit 104 + 24 = 128, inside the top limb.
            long a4 = h4 + (extractBits(block, 12, 8) | block[16] << 24);

            // h = (h + block) * r, with carries.
            long d0 = a4 * s1 + (a3 * s2 + (a2 * s3 + (a1 * s4 + a0 * r0)));
            // Schoolbook product of (h + block) and r over five limbs; wrapped terms use s_i = 5 *
            // r_i. Each a_i is about 27 bits and each 5 * r_i under 29 bits, so one product is
            // under 2^56 and five of them stay far below 2^63.
            long d1 = a4 * s2 + (a3 * s3 + (a2 * s4 + (a1 * r0 + a0 * r1))) + (d0 >> 26);
            long d2 = a4 * s3 + (a3 * s4 + (a2 * r0 + (a1 * r1 + a0 * r2))) + (d1 >> 26);
            long d3 = a4 * s4 + (a3 * r0 + (a2 * r1 + (a1 * r2 + a0 * r3))) + (d2 >> 26);
            long d4 = a4 * r0 + (a3 * r1 + (a2 * r2 + (a1 * r3 + a0 * r4))) + (d3 >> 26);
            h4 = d4 & 0x3ffffffL;
            // The bits of d4 above 26 are worth 2^130 each, which is 5 modulo p, so they fold back
            // into limb 0. carry >> 26 then moves into limb 1, which may exceed 26 bits until the
            // next block or the final carry.
            long carry = (d4 >> 26) * 5L + (d0 & 0x3ffffffL);
            i += 16;
            h2 = d2 & 0x3ffffffL;
            h3 = d3 & 0x3ffffffL;
            h0 = carry & 0x3ffffffL;
            h1 = (d1 & 0x3ffffffL) + (carry >> 26);
        }

        // Fully carry h.
        long c2 = h2 + (h1 >> 26);
        // Full carry propagation brings every limb back to 26 bits. Overflow out of limb 4 again
        // folds into limb 0 multiplied by 5.
        long g2 = c2 & 0x3ffffffL;
        long c3 = h3 + (c2 >> 26);
        long g3 = c3 & 0x3ffffffL;
        long c4 = h4 + (c3 >> 26);
        long g4 = c4 & 0x3ffffffL;
        long c0 = (c4 >> 26) * 5L + h0;
        long g0 = c0 & 0x3ffffffL;
        long g1 = (h1 & 0x3ffffffL) + (c0 >> 26);

        // Compute h - p and pick it branch-free when it is not negative.
        long t0 = g0 + 5L;
        // t = g + 5 - 2^130, computed limb by limb. t4 subtracts 2^26, which is 2^130 at limb 4's
        // position. When h >= p, t equals h - p and is non-negative.
        long t1 = (t0 >> 26) + g1;
        long t2 = g2 + (t1 >> 26);
        long t3 = g3 + (t2 >> 26);
        long t4 = g4 + (t3 >> 26) - 67108864L;
        // t4 >> 63 is all ones when t is negative, meaning h < p, and g is kept; it is zero
        // otherwise, and t is taken. Selecting with masks avoids a branch that depends on h.
        long mask = t4 >> 63;
        long notMask = ~mask;
        long f1 = (g1 & mask) | (t1 & 0x3ffffffL & notMask);
        long f2 = (g2 & mask) | (t2 & 0x3ffffffL & notMask);
        long f3 = (g3 & mask) | (t3 & 0x3ffffffL & notMask);

        // mac = h + s, 32 bits at a time.
        long m0 = readLittleEndianUnsignedInt(key, 16)
            + (((g0 & mask) | (t0 & 0x3ffffffL & notMask) | (f1 << 26)) & 0xffffffffL);
        // The 130-bit value is repacked into 32-bit words. Word 0 is limb 0 plus the low 6 bits of
        // limb 1 shifted by 26, and word 1 continues at bit 6 of limb 1. s is added word by word
        // with carries (m0 >> 32 flows into m1). The carry out of m3 is masked away, which gives
        // the sum mod 2^128.
        long m1 = readLittleEndianUnsignedInt(key, 20) + (((f1 >> 6) | (f2 << 20)) & 0xffffffffL) + (m0 >> 32);
        long m2 = readLittleEndianUnsignedInt(key, 24) + (((f2 >> 12) | (f3 << 14)) & 0xffffffffL) + (m1 >> 32);
        long m3 = (readLittleEndianUnsignedInt(key, 28)
            + (((f3 >> 18) | (((g4 & mask) | (t4 & notMask)) << 8)) & 0xffffffffL) + (m2 >> 32)) & 0xffffffffL;

        byte[] output = new byte[16];
        // The tag is written as four little-endian words, lowest first.
        writeLittleEndianInt(output, m0 & 0xffffffffL, 0);
        writeLittleEndianInt(output, m1 & 0xffffffffL, 4);
        writeLittleEndianInt(output, m2 & 0xffffffffL, 8);
        writeLittleEndianInt(output, m3, 12);

        return output;
    }

    public static final int getFragmentColor(Fragment $this$getColor, int id) {
        zg6.e($this$getColor, "$this$getColor");
        return ad.c($this$getColor.j1(), id);
    }

    /**
     * Navigates first, then logs "screen_view" with screen_name and the URL under the
     * resource-named key. When SharedRegistry.instance is null the event is skipped and navigation
     * still happens.
     */
    public static final void openPdfScreen(Router $this$openPdfViewFragment,
                                           String url,
                                           int titleId,
                                           Integer alertMessage,
                                           Context context) {
        zg6.e($this$openPdfViewFragment, "$this$openPdfViewFragment");
        zg6.e(url, "url");
        zg6.e(context, "context");
        $this$openPdfViewFragment.d("PDF_VIEW", new PdfViewParameters(
            titleId,
            url,
            alertMessage
        ));
        String eventName = context.getString(2131886289);
        String eventParamName = context.getString(2131886288);
        Map params = Utils.mapOfPair(new kd6<>(eventParamName, url));
        Bundle bundle = new Bundle();
        if (eventName != null) {
            bundle.putString("screen_name", eventName);
        }
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            bundle.putString((String) entry.getKey(), (String) entry.getValue());
        }

        zg6.e("screen_view", "name");
        AnalyticsTracker tracker = SharedRegistry.instance;
        if (tracker != null) {
            tracker.logEvent("screen_view", bundle);
        }
    }

    /**
     * The check runs before adding: length > MAX_VALUE - chunk.length catches sums that would wrap
     * negative. Overflow throws GeneralSecurityException, which leaves unchecked through
     * sneakyThrow. No arguments give an empty array.
     */
    public static byte[] concatByteArrays(byte[]... chunks) {
        try {
            int length = 0;

            for (byte[] chunk : chunks) {
                if (length > Integer.MAX_VALUE - chunk.length) {
                    throw new GeneralSecurityException("exceeded size limit");
                }
                length += chunk.length;
            }

            byte[] r = new byte[length];
            int startingPoint = 0;
            for (byte[] chunk : chunks) {
                System.arraycopy(chunk, 0, r, startingPoint, chunk.length);
                startingPoint += chunk.length;
            }
            return r;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static final int getColorCompat(Context $this$getColorCompat, int id) {
        zg6.e($this$getColorCompat, "$this$getColorCompat");
        return ad.c($this$getColorCompat, id);
    }

    /**
     * A missing handler is only logged; the caller is not told.
     */
    public static final void openUrl(Context $this$openUrl, String url) {
        zg6.e($this$openUrl, "$this$openUrl");
        zg6.e(url, "url");

        try {
            $this$openUrl.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Object[] args = new Object[0];
            ju7.d.d(e, "Can't open uri", args);
        }
    }

    public static mv2<?> buildTrackingComponent(String productName, String productVersion) {
        th3 agent = new th3(productName, productVersion);
        mv2.b builder = mv2.a(wh3.class);
        builder.d = 1;
        builder.c(new av2(agent));
        return builder.b();
    }

    // Emits the remaining count once per period, starting right away.
    public static m36 timerObservable(long count, long period, TimeUnit timeUnit, int mask) {
        long interval = (mask & 2) != 0 ? 1L : period;
        TimeUnit unit = (mask & 4) != 0 ? TimeUnit.SECONDS : null;

        zg6.e(unit, "timeUnit");
        m36 source = m36.p(0L, interval, unit, wc6.b);
        if (count < 0L) {
            throw new IllegalArgumentException(StringUtils.concatLong("count >= 0 required but it was ", count));
        }

        m36 result = new ia6<>(source, count).r(new RemainingTimeMapper<>(count));
        zg6.d(result, "Observable.interval(INIT\u2026- it - TIMER_CORRECTION }");
        return result;
    }

    /**
     * Mask bits 4, 8 and 16 select the default toolbar color, secondary color and error action.
     */
    public static void openCustomTab(Context context, String url, int colorRes, int secondaryColorRes, tf6 onError, int mask) {
        if ((mask & 4) != 0) {
            colorRes = 2131099669;
        }

        if ((mask & 8) != 0) {
            secondaryColorRes = 2131099650;
        }

        tf6 onErrorAction;
        if ((mask & 16) != 0) {
            onErrorAction = OpenCustomTabErrorAction.INSTANCE;
        } else {
            onErrorAction = null;
        }

        zg6.e(context, "context");
        zg6.e(url, "url");
        zg6.e(onErrorAction, "onError");

        try {
            Intent newIntent = new Intent("android.intent.action.VIEW");
            newIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);

            // OR-ing 0xff000000 forces full alpha, so a translucent color resource still gives an
            // opaque toolbar. Example: 0x803366CC becomes 0xFF3366CC.
            Integer primaryColor = ad.c(context, colorRes) | 0xff000000;
            Integer secondaryColor = ad.d.a(context, secondaryColorRes);

            Bundle enterAnimationsBundle = ActivityOptions.makeCustomAnimation(context,
                2130771997,
                2130772000).toBundle();
            newIntent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                ActivityOptions.makeCustomAnimation(context,
                    2130771999,
                    2130771998).toBundle());
            newIntent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true);
            newIntent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);

            // Custom Tabs browsers recognise the intent by the presence of the session key, so it
            // is added even with a null binder; no session is attached.
            if (!newIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle bundle = new Bundle();
                bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                newIntent.putExtras(bundle);
            }

            newIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            Bundle toolbarColorBundle = new Bundle();
            if (primaryColor != null) {
                toolbarColorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", primaryColor);
            }

            if (secondaryColor != null) {
                toolbarColorBundle.putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", secondaryColor);
            }

            newIntent.putExtras(toolbarColorBundle);
            newIntent.setData(Uri.parse(url));
            ad.a.b(context, newIntent, enterAnimationsBundle);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is handled, by running onErrorAction.
            onErrorAction.invoke();
        }
    }

    public static final ClickableSpan createClickableSpan(eg6<? super View, qd6> onClick,
                                                          int color,
                                                          Typeface font) {
        zg6.e(onClick, "onClick");
        return new ClickableTextSpan(onClick, color, font);
    }

    public static final int getScreenHeightInPx(Fragment $this$getScreenHeightInPx) {
        zg6.e($this$getScreenHeightInPx, "$this$getScreenHeightInPx");
        Resources resources = $this$getScreenHeightInPx.k0();
        zg6.d(resources, "resources");
        return resources.getDisplayMetrics().heightPixels;
    }

    /**
     * Same analytics as openPdfScreen, with a different screen name resource.
     */
    public static void openWebViewScreen(Router $this$openWebViewFragment,
                                         Context context,
                                         String url,
                                         int titleId,
                                         Integer showContext,
                                         int mask) {
        int unusedFlag = mask & 8;
        zg6.e($this$openWebViewFragment, "$this$openWebViewFragment");
        zg6.e(context, "context");
        zg6.e(url, "url");
        $this$openWebViewFragment.d("WEB_VIEW", new WebViewInfo(new WebViewParameters(
            titleId,
            url,
            false,
            false,
            null,
            null,
            36
        ), null, 2));
        String eventName = context.getString(2131886290);
        String eventParamName = context.getString(2131886288);
        Map params = Utils.mapOfPair(new kd6<>(eventParamName, url));
        Bundle bundle = new Bundle();
        if (eventName != null) {
            bundle.putString("screen_name", eventName);
        }
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            bundle.putString((String) entry.getKey(), (String) entry.getValue());
        }
        zg6.e("screen_view", "name");
        AnalyticsTracker tracker = SharedRegistry.instance;
        if (tracker != null) {
            tracker.logEvent("screen_view", bundle);
        }
    }

    public static final SpannableStringBuilder createClickableWord(String $this$createClickableWord,
                                                                   String clickableWord,
                                                                   eg6<? super View, qd6> onClick,
                                                                   int color) {
        zg6.e($this$createClickableWord, "$this$createClickableWord");
        zg6.e(clickableWord, "clickableWord");
        zg6.e(onClick, "onClick");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        ClickableSpan span = createClickableSpan(new ClickListenerAdapter($this$createClickableWord,
            onClick,
            color,
            clickableWord), color, null);

        builder.append(rf7.V($this$createClickableWord, clickableWord, null, 2));
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge doesn't join the
        // clickable span.
        builder.append(clickableWord, span, 33);
        builder.append(rf7.T($this$createClickableWord, clickableWord, null, 2));

        return builder;
    }

    /**
     * Walks the cause chain. If any link is an UnknownHostException, "" is returned instead of a
     * trace. Otherwise the full trace of the outer throwable is returned.
     */
    public static String stackTraceToString(Throwable throwable) {
        Throwable current = throwable;

        do {
            if (current == null) {
                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                throwable.printStackTrace(printWriter);
                printWriter.flush();
                return writer.toString();
            }

            if (current instanceof UnknownHostException) {
                return "";
            }

            current = current.getCause();
        } while (true);
    }

    public static tc2 createAdapter(int list_type) {
        switch (list_type) {
            case 0:
                return new yc2();
            case 1:
                return new uc2();
            default:
                return new yc2();
        }
    }

    /**
     * Distance from the top of the visible window frame to the top of the content view.
     */
    public static final int getStatusBarHeight(Fragment $this$getStatusBarHeight) {
        zg6.e($this$getStatusBarHeight, "$this$getStatusBarHeight");
        Rect r = new Rect();

        Activity activity = $this$getStatusBarHeight.h1();
        zg6.d(activity, "requireActivity()");
        Window window = activity.getWindow();
        zg6.d(window, "requireActivity().window");
        window.getDecorView().getWindowVisibleDisplayFrame(r);

        int topOfContent = r.top;

        View contentViewRoot = window.findViewById(android.R.id.content);
        zg6.d(contentViewRoot, "window.findViewById<View\u2026indow.ID_ANDROID_CONTENT)");

        int topOfContentRoot = contentViewRoot.getTop();
        return topOfContent - topOfContentRoot;
    }

    /**
     * Renders one field as text, one line per value, indented by indent spaces. Nested messages
     * and map entries open a "{ }" block at indent + 2. Strings and byte strings are escaped and
     * quoted.
     */
    public static final void appendDebugField(StringBuilder buffer,
                                              int indent,
                                              String name,
                                              Object object) {

        // List elements keep the same indent and name, so a repeated field prints as several
        // "name: value" lines rather than a block.
        if (object instanceof List) {
            for (Object o : (List) object) {
                appendDebugField(buffer, indent, name, o);
            }
        } else if (object instanceof Map) {
            for (Map.Entry o : ((Set<Map.Entry>) ((Map) object).entrySet())) {
                appendDebugField(buffer, indent, name, o);
            }
        } else {
            buffer.append('\n');

            for (int i = 0; i < indent; i++) {
                buffer.append(' ');
            }

            buffer.append(name);

            if (object instanceof String) {
                buffer.append(": \"");
                buffer.append(escapeBytes(uq2.i((String) object)));
                buffer.append('\"');
            } else if (object instanceof uq2) {
                buffer.append(": \"");
                buffer.append(escapeBytes((uq2) object));
                buffer.append('\"');
            } else if (object instanceof jr2) {
                buffer.append(" {");
                appendMessageFields((jr2) object, buffer, indent + 2);
                buffer.append("\n");
                for (int i = 0; i < indent; i++) {
                    buffer.append(' ');
                }
                buffer.append("}");
            } else if (object instanceof Map.Entry) {
                buffer.append(" {");
                Map.Entry entry = (Map.Entry) object;
                appendDebugField(buffer, indent + 2, "key", entry.getKey());
                appendDebugField(buffer, indent + 2, "value", entry.getValue());
                buffer.append("\n");
                for (int i = 0; i < indent; i++) {
                    buffer.append(' ');
                }
                buffer.append("}");
            } else {
                buffer.append(": ");
                // Other values use toString. A null element or map value throws
                // NullPointerException here.
                buffer.append(object.toString());
            }
        }
    }

    public static final ImageView createImageView(Context $this$createImageView,
                                                  int resId,
                                                  tf6<qd6> action) {
        zg6.e($this$createImageView, "$this$createImageView");
        zg6.e(action, "action");
        ImageView imageView = new ImageView($this$createImageView);
        imageView.setImageResource(resId);
        imageView.setBackgroundResource(2131231419);
        // Mask 3 takes both defaults: a 300 ms interval and UnitAction3.instance.
        throttleClick(imageView, 0L, null, new ImageClickAction(resId, action), 3);
        return imageView;
    }

    /**
     * Only "from" values starting with "/topics/" are returned, whole with the prefix. Anything
     * else gives null.
     */
    public static String getTopicFromBundle(Bundle extras) {
        String from = extras.getString("from");
        return from != null && from.startsWith("/topics/") ? from : null;
    }

    /**
     * Twin of appendDebugField for am3/pm3 values, with the same layout.
     */
    public static final void appendDebugFieldLite(StringBuilder buffer,
                                                  int indent,
                                                  String name,
                                                  Object object) {

        if (object instanceof List) {
            for (Object o : (List) object) {
                appendDebugFieldLite(buffer, indent, name, o);
            }
        } else if (object instanceof Map) {
            for (Map.Entry o : ((Set<Map.Entry>) ((Map) object).entrySet())) {
                appendDebugFieldLite(buffer, indent, name, o);
            }
        } else {
            buffer.append('\n');

            for (int i = 0; i < indent; i++) {
                buffer.append(' ');
            }

            buffer.append(name);

            if (object instanceof String) {
                buffer.append(": \"");
                buffer.append(escapeBytesLite(am3.i((String) object)));
                buffer.append('\"');
            } else if (object instanceof am3) {
                buffer.append(": \"");
                buffer.append(escapeBytesLite((am3) object));
                buffer.append('\"');
            } else if (object instanceof pm3) {
                buffer.append(" {");
                appendMessageFieldsLite((pm3) object, buffer, indent + 2);
                buffer.append("\n");
                for (int i = 0; i < indent; i++) {
                    buffer.append(' ');
                }
                buffer.append("}");
            } else if (object instanceof Map.Entry) {
                buffer.append(" {");
                Map.Entry entry = (Map.Entry) object;
                appendDebugFieldLite(buffer, indent + 2, "key", entry.getKey());
                appendDebugFieldLite(buffer, indent + 2, "value", entry.getValue());
                buffer.append("\n");
                for (int i = 0; i < indent; i++) {
                    buffer.append(' ');
                }
                buffer.append("}");
            } else {
                buffer.append(": ");
                buffer.append(object.toString());
            }
        }
    }

    /**
     * Multiplies a 16-byte big-endian value by x in GF(2^128) modulo x^128 + x^7 + x^2 + x + 1.
     * The value is shifted left one bit across all bytes, and 0x87 is XORed into the last byte
     * when the top bit was shifted out.
     */
    public static byte[] doubleBlock(byte[] value) {
        if (value.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }
        // If the most significant bit is zero then just shift.
        byte[] output = new byte[16];
        for (int i = 0; i < 16; i++) {
            output[i] = (byte) ((value[i] << 1) & 0xFE);
            if (i < 15) {
                // Moves the top bit of the next byte into the low bit of this one. Byte 15 has no
                // next byte and gets the reduction instead.
                output[i] |= (byte) ((value[i + 1] >> 7) & 0x01);
            }
        }
        // value[0] >> 7 is an arithmetic shift of a signed byte, giving 0 or -1. The mask
        // therefore yields 0x00 or 0x87 without a branch.
        output[15] ^= (byte) (((value[0] >> 7) & 0x87));
        return output;
    }

    /**
     * Styles 0..3 follow DateFormat FULL, LONG, MEDIUM and SHORT. Patterns are fixed US English
     * whatever the device locale, and FULL and LONG share one time pattern. Other styles throw
     * IllegalArgumentException.
     */
    public static DateFormat getDateFormat(int dateStyle, int timeStyle) {
        StringBuilder patternBuilder = new StringBuilder();
        String datePattern;
        switch (dateStyle) {
            case 3: {
                datePattern = "M/d/yy";
                break;
            }
            case 2: {
                datePattern = "MMM d, yyyy";
                break;
            }
            case 1: {
                datePattern = "MMMM d, yyyy";
                break;
            }
            case 0: {
                datePattern = "EEEE, MMMM d, yyyy";
                break;
            }
            default: {
                throw new IllegalArgumentException(StringUtils.concatInt("Unknown DateFormat style: ", dateStyle));
            }
        }

        patternBuilder.append(datePattern).append(" ");

        String timePattern;
        switch (timeStyle) {
            case 3: {
                timePattern = "h:mm a";
                break;
            }
            case 2: {
                timePattern = "h:mm:ss a";
                break;
            }
            case 1:
            case 0: {
                timePattern = "h:mm:ss a z";
                break;
            }
            default: {
                throw new IllegalArgumentException(StringUtils.concatInt("Unknown DateFormat style: ", timeStyle));
            }
        }

        patternBuilder.append(timePattern);
        return new SimpleDateFormat(patternBuilder.toString(), Locale.US);
    }

    /**
     * Copies copyLength bytes from inputOffset of the old file in chunks of at most 16384 bytes,
     * so buffer must hold at least that many. A negative length or offset, or a length over
     * maxFileSize, throws IOException before anything is written.
     */
    public static void applyPatchCopy(byte[] buffer, dk2 gzippedOldFile, OutputStream output, long inputOffset, int copyLength, long maxFileSize) throws IOException {
        if (copyLength < 0) {
            throw new IOException("copyLength negative");
        } else if (inputOffset < 0L) {
            throw new IOException("inputOffset negative");
        } else if ((long) copyLength > maxFileSize) {
            throw new IOException("Output length overrun");
        } else {
            try {
                dk2 slice = new ek2(gzippedOldFile, inputOffset, (long) copyLength);
                InputStream oldInput;
                synchronized (slice) {
                    oldInput = slice.e(0L, slice.b());
                }

                while (copyLength > 0) {
                    try {
                        int copyLenTemp = Math.min(copyLength, 16384);

                        int offset;
                        // read may return fewer bytes than requested, so the loop repeats until
                        // the chunk is full. -1 in mid-chunk means the old file ends before the
                        // copy range does.
                        for (int bytesRead = 0; bytesRead < copyLenTemp; bytesRead += offset) {
                            offset = oldInput.read(buffer, bytesRead, copyLenTemp - bytesRead);
                            if (offset == -1) {
                                throw new IOException("truncated input stream");
                            }
                        }

                        output.write(buffer, 0, copyLenTemp);
                        copyLength -= copyLenTemp;
                    } catch (Throwable e1) {
                        // On any failure the stream is closed. An error from close itself is
                        // passed to lk2.a.a together with the original, and the original is
                        // rethrown.
                        try {
                            oldInput.close();
                        } catch (Throwable e2) {
                            lk2.a.a(e1, e2);
                        }

                        throw e1;
                    }
                }

                oldInput.close();
            } catch (EOFException ex) {
                throw new IOException("patch underrun", ex);
            }
        }
    }

    /**
     * Character.digit accepts both cases, so "0aFF" gives {0x0A, (byte) 0xFF}. An odd length or a
     * non-hex character throws IllegalArgumentException, and an empty string gives an empty array.
     */
    public static byte[] hexToBytes(final String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Expected a string of even length");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; ++i) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high == -1 || low == -1) {
                throw new IllegalArgumentException("input is not hexadecimal");
            }
            bytes[i] = (byte) (high * 16 + low);
        }
        return bytes;
    }

    /**
     * null gives UNKNOWN. Any list containing SUPREME gives SUPREME, and others, including an
     * empty list, give DEFAULT.
     */
    public static final UserType getUserType(List<? extends CardType> $this$getUserType) {
        UserType userType;
        if ($this$getUserType == null) {
            userType = UserType.UNKNOWN;
        } else {
            userType = $this$getUserType.contains(CardType.SUPREME) ?
                UserType.SUPREME :
                UserType.DEFAULT;
        }

        return userType;
    }

    /**
     * Prints the set fields of a message by reflection over its declared methods. getMethods is a
     * TreeSet, so output is sorted by getter name.
     */
    public static void appendMessageFields(bs2 message,
                                           StringBuilder buffer,
                                           int indent) {
        Map<String, Method> hasMethods = new HashMap();
        Map<String, Method> setMethods = new HashMap();
        Set<String> getMethods = new TreeSet();
        // setMethods keys every declared method by name, while hasMethods keys only methods with
        // no arguments. Methods sharing a name overwrite each other, so the one seen last wins.
        for (Method method : message.getClass().getDeclaredMethods()) {
            setMethods.put(method.getName(), method);
            if (method.getParameterTypes().length != 0) {
                continue;
            }

            hasMethods.put(method.getName(), method);
            if (!method.getName().startsWith("get")) {
                continue;
            }

            getMethods.add(method.getName());
        }

        for (String getMethod : getMethods) {
            String fieldName;
            if (getMethod.startsWith("get")) {
                fieldName = getMethod.substring(3);
            } else {
                fieldName = getMethod;
            }

            // Repeated fields drop the "List" suffix. Example: "getFooBarList" gives fieldName
            // "FooBarList", then "f" + "ooBar", printed as "foo_bar". OrBuilderList getters and a
            // bare "getList" are excluded, and the getter must return List.
            if (fieldName.endsWith("List")
                && !fieldName.endsWith("OrBuilderList")
                && !fieldName.equals("List")) {

                String oneLetter = fieldName.substring(0, 1).toLowerCase();
                String strippedName = fieldName.substring(1, fieldName.length() - 4);
                String resultName = oneLetter + strippedName;
                Method getter = (Method) hasMethods.get(getMethod);
                if (getter != null && getter.getReturnType().equals(List.class)) {
                    appendDebugField(buffer, indent, toSnakeCase(resultName), jr2.q(getter, message));
                    continue;
                }
            }

            // Map fields drop "Map" in the same way. Only public, non-deprecated getters returning
            // Map count.
            if (fieldName.endsWith("Map")
                && !fieldName.equals("Map")) {

                String oneLetter = fieldName.substring(0, 1).toLowerCase();
                String strippedName = fieldName.substring(1, fieldName.length() - 3);
                String resultName = oneLetter + strippedName;
                Method getter = (Method) hasMethods.get(getMethod);
                if (getter != null && getter.getReturnType().equals(Map.class) && !getter.isAnnotationPresent(
                    Deprecated.class) && Modifier.isPublic(getter.getModifiers())) {
                    appendDebugField(buffer, indent, toSnakeCase(resultName), jr2.q(getter, message));
                    continue;
                }
            }

            // Any other getter needs a method named "set" + fieldName, of any arity, or it is not
            // treated as a field.
            Method setter = (Method) setMethods.get("set" + fieldName);
            if (setter == null) {
                continue;
            }

            // Skips the FooBytes accessor when getFoo also exists, so a string field is printed
            // once and not again as bytes.
            boolean hasFieldName = fieldName.endsWith("Bytes")
                && hasMethods.containsKey(StringUtils.newBuilder("get")
                    .append(fieldName.substring(0, fieldName.length() - 5)).toString());
            if (hasFieldName) {
                continue;
            }

            String oneLetter = fieldName.substring(0, 1).toLowerCase();
            String resultName = oneLetter + fieldName.substring(1);
            Method getter = (Method) hasMethods.get("get" + fieldName);
            Method hasMethod = (Method) hasMethods.get("has" + fieldName);
            if (getter != null) {
                Object value = jr2.q(getter, message);
                boolean hasValue;
                // Without a has-method, a field is printed only when it differs from its type
                // default: false, 0, 0.0, "", the empty uq2.b, the message's own a() instance, or
                // an enum at ordinal 0. Long and any other type not listed always count as set.
                if (hasMethod == null) {
                    boolean hasDefaultValue;
                    if (value instanceof Boolean) {
                        hasDefaultValue = !(Boolean) value;
                    } else if (value instanceof Integer) {
                        hasDefaultValue = (Integer) value != 0 ? false : true;
                    } else if (value instanceof Float) {
                        // The comparisons unbox the value, so -0.0 equals 0.0 and counts as
                        // default, while NaN counts as set.
                        hasDefaultValue = ((Float) value != 0.0F) ? false : true;
                    } else if (value instanceof Double) {
                        hasDefaultValue = ((Double) value != 0.0) ? false : true;
                    } else if (!(value instanceof String)) {
                        if (value instanceof uq2) {
                            hasDefaultValue = value.equals(uq2.b);
                        } else if (value instanceof bs2) {
                            // A sub-message is default only when it is the very instance returned
                            // by a(), compared with ==.
                            hasDefaultValue = value == ((bs2) value).a();
                        } else {
                            hasDefaultValue = value instanceof Enum && ((Enum) value).ordinal() == 0;
                        }
                    } else {
                        hasDefaultValue = value.equals("");
                    }

                    hasValue = !hasDefaultValue;
                } else {
                    hasValue = (Boolean) jr2.q(hasMethod, message);
                }

                if (hasValue) {
                    appendDebugField(buffer, indent, toSnakeCase(resultName), value);
                }
            }
        }

        // Extension values are printed under the fixed name "[0]". A null key throws
        // NullPointerException.
        if (message instanceof jr2.c) {
            Iterator<Map.Entry<jr2.d, Object>> iterator = ((jr2.c) message).extensions.k();

            while (iterator.hasNext()) {
                Map.Entry<jr2.d, Object> entry = iterator.next();
                if ((jr2.d) entry.getKey() == null) {
                    throw null;
                }

                appendDebugField(buffer, indent, "[0]", entry.getValue());
            }
        }

        // The cast assumes every message passed in is a jr2.
        vs2 unknownFields = ((jr2) message).unknownFields;
        if (unknownFields != null) {
            // Unknown fields are named by their field number, tag >>> 3. Example: tag 0x1A (field
            // 3, wire type 2) prints as "3".
            for (int i = 0; i < unknownFields.a_5; ++i) {
                appendDebugField(buffer, indent, String.valueOf(unknownFields.b[i] >>> 3), unknownFields.c[i]);
            }
        }
    }

    /**
     * Reads a varint length and then that many bytes. A negative length throws f(), and a length
     * past the end of data throws h(). Length 0 stores the shared uq2.b instead of allocating. The
     * value ends up in registers.c, and the return value is the index after the bytes.
     */
    public static int readLengthDelimited(byte[] data, int position, qq2 registers) throws InvalidProtocolBufferException {
        position = readRawVarint32(data, position, registers);
        int length = registers.a;
        if (length >= 0) {
            if (length > data.length - position) {
                throw InvalidProtocolBufferException.h();
            } else if (length == 0) {
                registers.c = uq2.b;
                return position;
            } else {
                registers.c = uq2.g(data, position, length);
                return position + length;
            }
        } else {
            throw InvalidProtocolBufferException.f();
        }
    }

    /**
     * LayoutParams that are not MarginLayoutParams, or none at all, count as 0 margins.
     */
    public static final int getVerticalMargins(View $this$getVerticalMargins) {
        zg6.e($this$getVerticalMargins, "$this$getVerticalMargins");
        ViewGroup.LayoutParams params = $this$getVerticalMargins.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) (!(params instanceof
            ViewGroup.MarginLayoutParams) ?
            null : params);
        Integer topMargin = marginLayoutParams != null ? marginLayoutParams.topMargin : null;
        int top = topMargin != null ? topMargin.intValue() : 0;
        Integer bottomMargin = marginLayoutParams != null ? marginLayoutParams.bottomMargin : null;
        int bottom = bottomMargin != null ? bottomMargin.intValue() : 0;
        return top + bottom;
    }

    /**
     * Twin of appendMessageFields for hn3/pm3 messages. The only difference is how floating-point
     * defaults are compared.
     */
    public static void appendMessageFieldsLite(hn3 message, StringBuilder buffer, int indent) {
        Map<String, Method> hasMethods = new HashMap();
        Map<String, Method> setMethods = new HashMap();
        Set<String> getMethods = new TreeSet();
        for (Method method : message.getClass().getDeclaredMethods()) {
            setMethods.put(method.getName(), method);
            if (method.getParameterTypes().length != 0) {
                continue;
            }

            hasMethods.put(method.getName(), method);
            if (!method.getName().startsWith("get")) {
                continue;
            }

            getMethods.add(method.getName());
        }

        for (String getMethod : getMethods) {
            String fieldName;
            if (getMethod.startsWith("get")) {
                fieldName = getMethod.substring(3);
            } else {
                fieldName = getMethod;
            }

            if (fieldName.endsWith("List")
                && !fieldName.endsWith("OrBuilderList")
                && !fieldName.equals("List")) {

                String oneLetter = fieldName.substring(0, 1).toLowerCase();
                String strippedName = fieldName.substring(1, fieldName.length() - 4);
                String resultName = oneLetter + strippedName;
                Method getter = (Method) hasMethods.get(getMethod);
                if (getter != null && getter.getReturnType().equals(List.class)) {
                    appendDebugFieldLite(buffer, indent, toSnakeCaseCopy(resultName), pm3.r(getter, message));
                    continue;
                }
            }

            if (fieldName.endsWith("Map")
                && !fieldName.equals("Map")) {

                String oneLetter = fieldName.substring(0, 1).toLowerCase();
                String strippedName = fieldName.substring(1, fieldName.length() - 3);
                String resultName = oneLetter + strippedName;
                Method getter = (Method) hasMethods.get(getMethod);
                if (getter != null && getter.getReturnType().equals(Map.class) && !getter.isAnnotationPresent(
                    Deprecated.class) && Modifier.isPublic(getter.getModifiers())) {
                    appendDebugFieldLite(buffer, indent, toSnakeCaseCopy(resultName), pm3.r(getter, message));
                    continue;
                }
            }

            Method setter = (Method) setMethods.get("set" + fieldName);
            if (setter == null) {
                continue;
            }

            boolean hasFieldName = fieldName.endsWith("Bytes")
                && hasMethods.containsKey(StringUtils.newBuilder("get")
                    .append(fieldName.substring(0, fieldName.length() - 5)).toString());
            if (hasFieldName) {
                continue;
            }

            String oneLetter = fieldName.substring(0, 1).toLowerCase();
            String resultName = oneLetter + fieldName.substring(1);
            Method getter = (Method) hasMethods.get("get" + fieldName);
            Method hasMethod = (Method) hasMethods.get("has" + fieldName);
            if (getter != null) {
                Object value = pm3.r(getter, message);
                boolean hasValue;
                if (hasMethod == null) {
                    boolean hasDefaultValue;
                    if (value instanceof Boolean) {
                        hasDefaultValue = !(Boolean) value;
                    } else if (value instanceof Integer) {
                        hasDefaultValue = (Integer) value != 0 ? false : true;
                    } else if (value instanceof Float) {
                        // Raw bits are compared, so only +0.0 counts as default. -0.0 has bits
                        // 0x80000000 and is printed, unlike in appendMessageFields.
                        hasDefaultValue = Float.floatToRawIntBits((Float) value) != 0 ?
                            false :
                            true;
                    } else if (value instanceof Double) {
                        hasDefaultValue = Double.doubleToRawLongBits((Double) value) != 0L ?
                            false :
                            true;
                    } else if (value instanceof String) {
                        hasDefaultValue = value.equals("");
                    } else if (value instanceof am3) {
                        hasDefaultValue = value.equals(am3.b);
                    } else if (value instanceof hn3) {
                        hasDefaultValue = value == ((hn3) value).a();
                    } else {
                        hasDefaultValue = value instanceof Enum && ((Enum) value).ordinal() == 0;
                    }

                    hasValue = !hasDefaultValue;
                } else {
                    hasValue = (Boolean) pm3.r(hasMethod, message);
                }

                if (hasValue) {
                    appendDebugFieldLite(buffer, indent, toSnakeCaseCopy(resultName), value);
                }
            }
        }

        if (message instanceof pm3.c) {
            Iterator<Map.Entry<pm3.d, Object>> iterator = ((pm3.c) message).extensions.k();

            while (iterator.hasNext()) {
                Map.Entry<pm3.d, Object> entry = iterator.next();
                if ((pm3.d) entry.getKey() == null) {
                    throw null;
                }

                appendDebugFieldLite(buffer, indent, "[0]", entry.getValue());
            }
        }

        bo3 unknownFields = ((pm3) message).unknownFields;
        if (unknownFields != null) {
            for (int i = 0; i < unknownFields.a_5; ++i) {
                appendDebugFieldLite(buffer, indent, String.valueOf(unknownFields.b[i] >>> 3), unknownFields.c[i]);
            }
        }

    }

    /**
     * Reinterprets 8 little-endian bytes as IEEE 754 bits.
     */
    public static double readDouble(byte[] data, int position) {
        return Double.longBitsToDouble(readLittleEndianLong(data, position));
    }

    /**
     * Low byte first. Each byte is masked with 255 so sign extension can't spill into higher
     * bytes. Example: 01 02 03 04 gives 0x04030201.
     */
    public static int readLittleEndianInt(byte[] buffer, int offset) {
        return (buffer[offset] & 255)
            | ((buffer[offset + 1] & 255) << 8)
            | ((buffer[offset + 2] & 255) << 16)
            | ((buffer[offset + 3] & 255) << 24);
    }

    public static final boolean hasLocationPermission(Context $this$hasLocationPermission) {
        zg6.e($this$hasLocationPermission, "$this$hasLocationPermission");
        // Either permission returning 0 is enough.
        return r2.k($this$hasLocationPermission, "android.permission.ACCESS_COARSE_LOCATION") == 0
            || r2.k($this$hasLocationPermission,
            "android.permission.ACCESS_FINE_LOCATION") == 0;
    }

    public static final x26 schedulersComputationToMain(x26 $this$schedulersComputationToMain, SchedulersProvider provider) {
        zg6.e($this$schedulersComputationToMain, "$this$schedulersComputationToMain");
        zg6.e(provider, "provider");
        x26 result = $this$schedulersComputationToMain.q(provider.computation()).k(provider.mainThread());
        zg6.d(result, "subscribeOn(provider.com\u2026On(provider.mainThread())");
        return result;
    }

    /**
     * Each byte is widened to long before shifting. An int shift by 32 or more would use the
     * distance mod 32 and fold the high bytes onto the low ones.
     */
    public static long readLittleEndianLong(byte[] buffer, int offset) {
        return ((long) buffer[offset] & 255L)
            | (((long) buffer[offset + 1] & 255L) << 8)
            | (((long) buffer[offset + 2] & 255L) << 16)
            | (((long) buffer[offset + 3] & 255L) << 24)
            | (((long) buffer[offset + 4] & 255L) << 32)
            | (((long) buffer[offset + 5] & 255L) << 40)
            | (((long) buffer[offset + 6] & 255L) << 48)
            | (((long) buffer[offset + 7] & 255L) << 56);
    }

    /**
     * Sums element hash codes with null counted as 0, wrapping on int overflow. This follows the
     * Set.hashCode contract, so equal sets give equal sums regardless of iteration order.
     */
    public static int hashCodeSum(Set<?> self) {
        int sum = 0;
        for (Object v : self) {
            int code = v == null ? 0 : v.hashCode();
            sum = sum + code;
        }
        return sum;
    }

    public static final x26 schedulersIoToMainSingle(x26 $this$schedulersIoToMain, SchedulersProvider provider) {
        zg6.e($this$schedulersIoToMain, "$this$schedulersIoToMain");
        zg6.e(provider, "provider");
        x26 result = $this$schedulersIoToMain.q(provider.io()).k(provider.mainThread());
        zg6.d(result, "subscribeOn(provider.io(\u2026On(provider.mainThread())");
        return result;
    }

    public static float readFloat(byte[] data, int position) {
        return Float.intBitsToFloat(readLittleEndianInt(data, position));
    }

    public static final <T> d36<T> schedulersIoToMainObservable(d36<T> $this$schedulersIoToMain, SchedulersProvider provider) {
        zg6.e($this$schedulersIoToMain, "$this$schedulersIoToMain");
        zg6.e(provider, "provider");
        d36<T> result = $this$schedulersIoToMain.y(provider.io()).r(provider.mainThread());
        zg6.d(result, "subscribeOn(provider.io(\u2026On(provider.mainThread())");
        return result;
    }

    public static int readGroup(ps2 schema, byte[] data, int position, int endGroup, int tag, qq2 registers) {
        ds2 fieldSchema = (ds2) schema;
        Object message = fieldSchema.f();
        position = fieldSchema.K(message, data, position, endGroup, tag, registers);
        fieldSchema.b(message);
        registers.c = message;
        return position;
    }

    public static View inflateView(ViewGroup $this$inflateView, int layoutId, boolean attachToRoot, int mask) {
        if ((mask & 2) != 0) {
            attachToRoot = false;
        }

        zg6.e($this$inflateView, "$this$inflate");
        // With attachToRoot true, LayoutInflater returns the parent, not the inflated view. Mask
        // bit 2 forces attachToRoot to false.
        View view = LayoutInflater.from($this$inflateView.getContext()).inflate(layoutId,
            $this$inflateView,
            attachToRoot);
        zg6.d(view, "LayoutInflater.from(cont\u2026tRes, this, attachToRoot)");
        return view;
    }

    public static final <T> h36<T> schedulersIoToMainMaybe(h36<T> $this$schedulersIoToMain, SchedulersProvider provider) {
        zg6.e($this$schedulersIoToMain, "$this$schedulersIoToMain");
        zg6.e(provider, "provider");
        r36 ioScheduler = provider.io();
        y46.b(ioScheduler, "scheduler is null");
        q86 subscribed = new q86<>($this$schedulersIoToMain, ioScheduler);
        r36 mainScheduler = provider.mainThread();
        y46.b(mainScheduler, "scheduler is null");
        n86 observed = new n86<>(subscribed, mainScheduler);
        zg6.d(observed, "subscribeOn(provider.io(\u2026On(provider.mainThread())");
        return observed;
    }

    /**
     * The length is decoded inline when it fits in one byte. A byte with the high bit set hands
     * off to readRawVarint32Slow, which gets that byte and the index after it.
     */
    public static int readMessage(ps2 schema, byte[] data, int position, int endMessage, qq2 registers) throws InvalidProtocolBufferException {
        int pos = position + 1;
        int length = data[position];
        if (length < 0) {
            pos = readRawVarint32Slow(length, data, pos, registers);
            length = registers.a;
        }

        // The bound is checked as a subtraction against endMessage, so a huge length can't wrap
        // end around. The nested message is parsed over exactly [pos, end) and left in
        // registers.c.
        if (length >= 0 && length <= endMessage - pos) {
            Object message = schema.f();
            int end = length + pos;
            schema.h(message, data, pos, end, registers);
            schema.b(message);
            registers.c = message;
            return end;
        } else {
            throw InvalidProtocolBufferException.h();
        }
    }

    /**
     * Runs once: it returns early when "proxy_notification_initialized" is set, which
     * configureNotificationDelegate writes. The manifest meta-data flag decides delegation. It
     * defaults to true when the key, the metadata or the package lookup is missing. Notification
     * delegates exist from API 29, so older versions take the other branch.
     */
    public static void initNotificationDelegation(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The application context is preferred, falling back to context when it is null, the same
        // way as when the flag is written. Both places therefore use the same preference file.
        if ((applicationContext == null ? context : applicationContext)
            .getSharedPreferences("com.google.firebase.messaging", 0)
            .getBoolean("proxy_notification_initialized", false)) {
            return;
        }

        boolean shouldDelegate;
        try {
            Context applicationContext1 = context.getApplicationContext();
            PackageManager packageManager = applicationContext1.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext1.getPackageName(),
                    PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null &&
                    applicationInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                    shouldDelegate = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                } else {
                    shouldDelegate = true;
                }
            } else {
                shouldDelegate = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            shouldDelegate = true;
        }

        boolean isNotificationDelegationSupported = Build.VERSION.SDK_INT >= 29;
        if (!isNotificationDelegationSupported) {
            ro.X(null);
        } else {
            configureNotificationDelegate(context, shouldDelegate, new a72<>());
        }
    }

    public static final <T> m36<T> schedulersIoToMainFlowable(m36<T> $this$schedulersIoToMain, SchedulersProvider provider) {
        zg6.e($this$schedulersIoToMain, "$this$schedulersIoToMain");
        zg6.e(provider, "provider");
        m36<T> result = $this$schedulersIoToMain.x(provider.io()).s(provider.mainThread());
        zg6.d(result, "subscribeOn(provider.io(\u2026On(provider.mainThread())");
        return result;
    }

    /**
     * Reads one element, then continues while the next tag equals oldTag. Every element is
     * appended to output.
     */
    public static int readRepeatedMessage(ps2<?> schema,
                                          int oldTag,
                                          byte[] data,
                                          int position,
                                          int limit,
                                          lr2.d<?> output,
                                          qq2 registers) throws InvalidProtocolBufferException {
        position = readMessage(schema, data, position, limit, registers);
        ((List) output).add(registers.c);

        while (position < limit) {
            int nextPosition = readRawVarint32(data, position, registers);
            // On a different tag the loop breaks before consuming it. nextPosition is dropped and
            // position still points at that tag, so the caller reads it next.
            if (oldTag != registers.a) {
                break;
            }

            position = readMessage(schema, data, nextPosition, limit, registers);
            ((List) output).add(registers.c);
        }
        return position;
    }

    public static boolean isAndroidVm() {
        return "The Android Project".equals(System.getProperty("java.vendor"));
    }

    public static final <T> s36<T> schedulersIoToMainSingleAlt(s36<T> $this$schedulersIoToMain, SchedulersProvider provider) {
        zg6.e($this$schedulersIoToMain, "$this$schedulersIoToMain");
        zg6.e(provider, "provider");
        s36<T> result = $this$schedulersIoToMain.u(provider.io()).o(provider.mainThread());
        zg6.d(result, "subscribeOn(provider.io(\u2026On(provider.mainThread())");
        return result;
    }

    public static void decodeFourByteUtf8(byte zero,
                                          byte one,
                                          byte two,
                                          byte three,
                                          char[] resultArr,
                                          int resultPos) throws InvalidProtocolBufferException {
        // The shifted sum accepts only lead/second byte pairs for planes 1..16. It rejects 0xF0
        // with a second byte below 0x90 (overlong), 0xF4 with 0x90 or above (past U+10FFFF), and
        // any lead byte above 0xF4.
        if (!isContinuationInvalid(one) && (one + 112 + (zero << 28)) >> 30 == 0 && !isContinuationInvalid(two) && !isContinuationInvalid(three)) {
            int codepoint = (zero & 7) << 18 | (one & 63) << 12 | (two & 63) << 6 | (three & 63);
            // The code point is written as a UTF-16 surrogate pair, so resultArr needs room at
            // resultPos + 1. 0xD7C0 is 0xD800 - (0x10000 >> 10), which removes the plane offset in
            // the same add. Example: U+1F600 becomes 0xD83D, 0xDE00.
            resultArr[resultPos] = (char) ((codepoint >>> 10) + '\ud7c0');
            resultArr[resultPos + 1] = (char) ((codepoint & 1023) + '\udc00');
        } else {
            throw InvalidProtocolBufferException.c();
        }
    }

    public static void emitBytesEvent(cf0 $this$emitBytesEvent, byte[] bytes) {
        xe0 event = new xe0<>(null,
            bytes,
            af0.DEFAULT);
        ((kg0) $this$emitBytesEvent).a(event,
            xf0.a);
    }

    /**
     * Packed field: a varint byte length followed by the elements back to back. Parsing must end
     * exactly on endData. A length that cuts through an element makes position overshoot and
     * throws h().
     */
    public static int readPackedBools(byte[] data, int position, lr2.d<?> output, qq2 registers) throws InvalidProtocolBufferException {
        rq2 boolArr = (rq2) output;
        position = readRawVarint32(data, position, registers);
        int endData = registers.a + position;

        while (position < endData) {
            position = readRawVarint64(data, position, registers);
            // Any non-zero varint counts as true, including multi-byte values.
            boolArr.c(registers.b != 0L);
        }
        if (position != endData) {
            throw InvalidProtocolBufferException.h();
        } else {
            return position;
        }
    }

    public static boolean isNullOrEmpty(CharSequence $this$isNullOrEmpty) {
        return $this$isNullOrEmpty == null || $this$isNullOrEmpty.length() == 0;
    }

    /**
     * Mask bit 16 drops the body, and bit 64 selects SendEmailErrorAction.INSTANCE.
     */
    public static void sendEmail(Context context, String title, String email, String subject, String content, String alertTextRes, tf6 onError, int mask) {
        if ((mask & 16) != 0) {
            content = null;
        }

        int unusedFlag = mask & 32;

        if ((mask & 64) != 0) {
            onError = SendEmailErrorAction.INSTANCE;
        }

        zg6.e(context, "context");
        zg6.e(title, "titleForChooser");
        zg6.e(email, "email");
        zg6.e(subject, "subject");
        zg6.e(onError, "onError");
        // SENDTO with "mailto:" limits the chooser to email apps. EXTRA_EMAIL takes a String
        // array.
        Intent it = new Intent("android.intent.action.SENDTO");
        it.setData(Uri.parse("mailto:"));
        it.putExtra("android.intent.extra.EMAIL", new String[]{email});
        it.putExtra("android.intent.extra.SUBJECT", subject);
        if (content != null) {
            it.putExtra("android.intent.extra.TEXT", content);
        }

        try {
            context.startActivity(Intent.createChooser(it, title));
        } catch (ActivityNotFoundException e) {
            onError.invoke();
        }
    }

    /**
     * Same checks as decodeFourByteUtf8, but failures throw
     * com.google.protobuf.InvalidProtocolBufferException.
     */
    public static void decodeFourByteUtf8Lite(byte zero,
                                              byte one,
                                              byte two,
                                              byte three,
                                              char[] resultArr,
                                              int resultPos) throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isContinuationInvalidLite(one) && (one + 112 + (zero << 28)) >> 30 == 0 && !isContinuationInvalidLite(two) && !isContinuationInvalidLite(three)) {
            int codepoint = (zero & 7) << 18 | (one & 63) << 12 | (two & 63) << 6 | (three & 63);
            resultArr[resultPos] = (char) ((codepoint >>> 10) + '\ud7c0');
            resultArr[resultPos + 1] = (char) ((codepoint & 1023) + '\udc00');
        } else {
            throw com.google.protobuf.InvalidProtocolBufferException.b();
        }
    }

    public static int readPackedDoubles(byte[] data, int position, lr2.d<?> output, qq2 registers) throws InvalidProtocolBufferException {
        yq2 writer = (yq2) output;
        position = readRawVarint32(data, position, registers);
        int dataLimit = registers.a + position;

        // Fixed 8-byte stride. Example: a length of 20 reads at offsets 0, 8 and 16, ends at 24,
        // and throws because 24 != 20.
        for (; position < dataLimit; position += 8) {
            writer.c(readDouble(data, position));
        }

        if (position != dataLimit) {
            throw InvalidProtocolBufferException.h();
        } else {
            return position;
        }
    }

    public static final boolean isNotBlank(String $this$isNotBlank) {
        // null is treated as "", so it counts as blank.
        return !nf7.k($this$isNotBlank == null ? "" : $this$isNotBlank);
    }

    /**
     * Mask bits: 2 drops the plus sign, 4 shows cents, and 8 loads the font resource for the
     * currency span. A font that fails to load throws IllegalStateException.
     */
    public static void setCashbackText(TextView $this$setCashbackText,
                                       double value,
                                       boolean usePlusSign,
                                       boolean showCents,
                                       TypefaceSpan2 typefaceSpan,
                                       int mask) {
        if ((mask & 2) != 0) {
            usePlusSign = false;
        }

        if ((mask & 4) != 0) {
            showCents = true;
        }

        TypefaceSpan2 span;
        if ((mask & 8) != 0) {
            Typeface typeface = kd.c($this$setCashbackText.getContext(), 2131296260);
            if (typeface == null) {
                String message = "can't load font".toString();
                throw new IllegalStateException(message);
            }

            zg6.d(typeface, "ResourcesCompat.getFont(\u2026 error(\"can't load font\")");
            span = new TypefaceSpan2(typeface);
        } else {
            span = null;
        }

        zg6.e($this$setCashbackText, "$this$setCashbackText");
        zg6.e(span, "typefaceSpan");
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the typeface span covers only the " ₽" suffix.
        $this$setCashbackText.setText(new SpannableStringBuilder().append(formatDecimal(value,
            usePlusSign,
            showCents)).append(" \u20bd", span, 33));
    }

    public static int readPackedFixed32(byte[] data, int position, lr2.d<?> output, qq2 registers) throws InvalidProtocolBufferException {
        kr2 writer = (kr2) output;
        position = readRawVarint32(data, position, registers);
        int dataLimit = registers.a + position;

        // Fixed 4-byte stride, so the length must be a multiple of 4.
        for (; position < dataLimit; position += 4) {
            writer.c(readLittleEndianInt(data, position));
        }

        if (position != dataLimit) {
            throw InvalidProtocolBufferException.h();
        } else {
            return position;
        }
    }

    /**
     * UnknownHostException, SocketTimeoutException and ProtocolException are not SocketException
     * subclasses, so each is listed on its own.
     */
    public static final boolean isNetworkError(Throwable throwable) {
        return throwable instanceof ConnectException ||
            throwable instanceof SocketException ||
            throwable instanceof SocketTimeoutException ||
            throwable instanceof UnknownHostException ||
            throwable instanceof ProtocolException;
    }

    public static void setShadowSize(View $this$setShadowSize, float heightBytes) {
        Drawable background = $this$setShadowSize.getBackground();
        if (background instanceof wc2) {
            wc2 drawable = (wc2) background;
            wc2.b state = drawable.a_5;
            // Updates only on change, so drawable.x() is not called for a no-op.
            if (state.o != heightBytes) {
                state.o = heightBytes;
                drawable.x();
            }
        }
    }


    public static int readPackedFixed64(byte[] data, int position, lr2.d<?> output, qq2 registers) throws InvalidProtocolBufferException {
        sr2 writer = (sr2) output;
        position = readRawVarint32(data, position, registers);
        int dataLimit = registers.a + position;

        for (; position < dataLimit; position += 8) {
            writer.c(readLittleEndianLong(data, position));
        }

        if (position != dataLimit) {
            throw InvalidProtocolBufferException.h();
        } else {
            return position;
        }
    }

    public static void updateShadowOffset(View $this$updateShadowOffset, wc2 drawable) {
        db2 overlayProvider = drawable.a_5.b;
        if (overlayProvider != null && overlayProvider.a) {
            float parentElevation = 0.0F;

            ViewParent parentView = $this$updateShadowOffset.getParent();
            // Sums the elevation of every View ancestor, stopping at the first parent that is not
            // a View.
            while (parentView instanceof View) {
                parentElevation += bg.o((View) parentView);
                parentView = parentView.getParent();
            }

            wc2.b state = drawable.a_5;
            if (state.n != parentElevation) {
                state.n = parentElevation;
                drawable.x();
            }
        }
    }

    /**
     * Two-byte form 110xxxxx 10xxxxxx. Lead bytes below 0xC2 (signed -62) are rejected, because
     * 0xC0 and 0xC1 could only encode values under 0x80, which must use one byte. Example: C3 A9
     * gives (3 << 6) | 0x29 = 0xE9.
     */
    public static void decodeTwoByteUtf8(byte zero,
                                         byte one,
                                         char[] resultArr,
                                         int resultPos) throws InvalidProtocolBufferException {
        if (!(zero < -62) && !isContinuationInvalid(one)) {
            resultArr[resultPos] = (char) ((zero & 31) << 6 | one & 63);
        } else {
            throw InvalidProtocolBufferException.c();
        }
    }

    public static int readPackedFloats(byte[] data, int position, lr2.d<?> output, qq2 registers) throws InvalidProtocolBufferException {
        hr2 writer = (hr2) output;
        position = readRawVarint32(data, position, registers);
        int dataLimit = registers.a + position;

        for (; position < dataLimit; position += 4) {
            writer.c(readFloat(data, position));
        }

        if (position != dataLimit) {
            throw InvalidProtocolBufferException.h();
        } else {
            return position;
        }
    }

    /**
     * trustManager must also be an X509TrustManager, otherwise the cast throws ClassCastException.
     * Checked exceptions from SSLContext leave unchecked through sneakyThrow.
     */
    public static void setSslPinningOkHttpFactory(HttpClientConfigurator configurator,
                                                  yl7.a $this$setSslPinningOkHttpFactory,
                                                  TrustManager trustManager,
                                                  List<String> serverUrls) {
        try {
            zg6.e($this$setSslPinningOkHttpFactory, "$this$setSslPinningOkHttpFactory");
            zg6.e(trustManager, "trustManager");
            zg6.e(serverUrls, "serverUrls");
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            zg6.d(sslContext, "sslContext");
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            zg6.d(socketFactory, "sslContext.socketFactory");
            $this$setSslPinningOkHttpFactory.c(socketFactory, (X509TrustManager) trustManager);
            $this$setSslPinningOkHttpFactory.b(new PinnedHostnameVerifier(serverUrls));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Same checks as decodeTwoByteUtf8, but failures throw
     * com.google.protobuf.InvalidProtocolBufferException.
     */
    public static void decodeTwoByteUtf8Lite(byte zero, byte one, char[] resultArr, int resultPos) throws com.google.protobuf.InvalidProtocolBufferException {
        if (!(zero < -62) && !isContinuationInvalidLite(one)) {
            resultArr[resultPos] = (char) ((zero & 31) << 6 | one & 63);
        } else {
            throw com.google.protobuf.InvalidProtocolBufferException.b();
        }
    }

    public static int readPackedUInt32(byte[] data, int position, lr2.d<?> output, qq2 registers) throws InvalidProtocolBufferException {
        kr2 writer = (kr2) output;
        position = readRawVarint32(data, position, registers);
        int dataLimit = registers.a + position;

        int next;
        // The loop update runs after the body, so each value is appended only after it has been
        // decoded. Each value passes through vq2.b before it is stored.
        for (next = position; next < dataLimit; writer.c(vq2.b(registers.a))) {
            next = readRawVarint32(data, next, registers);
        }

        if (next != dataLimit) {
            throw InvalidProtocolBufferException.h();
        } else {
            return next;
        }
    }

    /**
     * All three timeouts are in seconds.
     */
    public static void setupTimeouts(yl7.a $this$setupTimeOut, long connect, long read, long write) {
        zg6.e($this$setupTimeOut, "$this$setupTimeOut");
        TimeUnit unit = TimeUnit.SECONDS;
        zg6.e(unit, "unit");
        $this$setupTimeOut.y = nm7.d("timeout", connect, unit);
        TimeUnit readUnit = TimeUnit.SECONDS;
        zg6.e(readUnit, "unit");
        $this$setupTimeOut.z = nm7.d("timeout", read, readUnit);
        TimeUnit writeUnit = TimeUnit.SECONDS;
        zg6.e(writeUnit, "unit");
        $this$setupTimeOut.A = nm7.d("timeout", write, writeUnit);
    }

    public static void decodeThreeByteUtf8(byte zero, byte one, byte two, char[] resultArr, int resultPos) throws InvalidProtocolBufferException {
        // 0xE0 (-32) followed by a byte below 0xA0 (-96) would encode a value under 0x800 and is
        // rejected. 0xED (-19) followed by 0xA0 or above would fall in U+D800..U+DFFF, the
        // surrogate range UTF-8 must not encode. Example: E2 82 AC gives 0x20AC.
        if (isContinuationInvalid(one) || zero == -32 && one < -96 || zero == -19 && one >= -96 || isContinuationInvalid(two)) {
            throw InvalidProtocolBufferException.c();
        } else {
            resultArr[resultPos] = (char) ((zero & 15) << 12 | (one & 63) << 6 | two & 63);
        }
    }

    public static int readPackedUInt64(byte[] data, int position, lr2.d<?> output, qq2 registers) throws InvalidProtocolBufferException {
        sr2 writer = (sr2) output;
        position = readRawVarint32(data, position, registers);
        int dataLimit = registers.a + position;

        int next;
        for (next = position; next < dataLimit; writer.c(vq2.c(registers.b))) {
            next = readRawVarint64(data, next, registers);
        }

        if (next != dataLimit) {
            throw InvalidProtocolBufferException.h();
        } else {
            return next;
        }
    }

    public static final boolean isUserSupreme(Card $this$isUserSupreme) {
        zg6.e($this$isUserSupreme, "$this$isUserSupreme");
        return isSupremeType($this$isUserSupreme.getCardProductIds());
    }

    /**
     * Mask bits 1, 2 and 4 select the defaults: connect 5 s, read 30 s, write 10 s.
     */
    public static void startWithDefaults(HttpClientConfigurator $this$startWithDefaults, yl7.a builder, long connectTimeout, long readTimeout, long writeTimeout, int mask, Object unused) {
        if ((mask & 1) != 0) {
            connectTimeout = 5L;
        }

        if ((mask & 2) != 0) {
            readTimeout = 30L;
        }

        if ((mask & 4) != 0) {
            writeTimeout = 10L;
        }

        $this$startWithDefaults.setupTimeOut(builder,
            connectTimeout,
            readTimeout,
            writeTimeout);
    }

    /**
     * Same checks as decodeThreeByteUtf8, but failures throw
     * com.google.protobuf.InvalidProtocolBufferException.
     */
    public static void decodeThreeByteUtf8Lite(byte zero, byte one, byte two, char[] resultArr, int resultPos) throws com.google.protobuf.InvalidProtocolBufferException {
        if (isContinuationInvalidLite(one) || zero == -32 && one < -96 || zero == -19 && one >= -96 || isContinuationInvalidLite(two)) {
            throw com.google.protobuf.InvalidProtocolBufferException.b();
        } else {
            resultArr[resultPos] = (char) ((zero & 15) << 12 | (one & 63) << 6 | two & 63);
        }
    }

    public static int readPackedInt32(byte[] data, int position, lr2.d<?> output, qq2 registers) throws InvalidProtocolBufferException {
        kr2 writer = (kr2) output;
        position = readRawVarint32(data, position, registers);
        int dataLimit = registers.a + position;

        int next;
        for (next = position; next < dataLimit; writer.c(registers.a)) {
            next = readRawVarint32(data, next, registers);
        }

        if (next != dataLimit) {
            throw InvalidProtocolBufferException.h();
        } else {
            return next;
        }
    }

    public static final boolean isSupremeType(List<? extends CardType> $this$isSupremeType) {
        return getUserType($this$isSupremeType) ==
            UserType.SUPREME;
    }

    /**
     * Direct-boot receive intents never qualify. Otherwise the extra "google.c.a.e" must equal
     * "1". A null intent or null extras give false.
     */
    public static boolean isFirebaseMessage(Intent intent) {
        if (intent != null && !"com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                return "1".equals(extras.getString("google.c.a.e"));
            }
        }

        return false;
    }

    /**
     * Picks a message by error type. When a custom handler runs, the message is "". onShowError,
     * when present, always receives the throwable and that message.
     */
    public static final void reportError(Throwable $this$reportError,
                                         eg6 onNetworkError,
                                         eg6 onServerError,
                                         ig6 onShowError,
                                         Context context) {
        String message;
        if (isNetworkError($this$reportError)) {
            if (onNetworkError == null) {
                message = context.getString(2131886463);
                zg6.d(message, "context.getString(R.stri\u2026common_error_no_internet)");
            } else {
                onNetworkError.invoke($this$reportError);
                message = "";
            }
        } else if (!($this$reportError instanceof MessageServerException)) {
            if ($this$reportError instanceof UnknownServerException) {
                message = context.getString(2131886462);
                zg6.d(message, "context.getString(R.stri\u2026on_error_network_unknown)");
            } else {
                message = context.getString(2131886934);
                zg6.d(message, "context.getString(R.string.error_app_unknown)");
            }
        } else if (onServerError == null) {
            message = ((MessageServerException) $this$reportError).getErrorMessage();
        } else {
            onServerError.invoke($this$reportError);
            message = "";
        }

        if (onShowError != null) {
            qd6 result = (qd6) onShowError.invoke($this$reportError, message);
        }
    }

    public static int readPackedInt64(byte[] data, int position, lr2.d<?> output, qq2 registers) throws InvalidProtocolBufferException {
        sr2 writer = (sr2) output;
        position = readRawVarint32(data, position, registers);
        int dataLimit = registers.a + position;

        int next;
        for (next = position; next < dataLimit; writer.c(registers.b)) {
            next = readRawVarint64(data, next, registers);
        }

        if (next != dataLimit) {
            throw InvalidProtocolBufferException.h();
        } else {
            return next;
        }
    }

    /**
     * True when no byte in [blockIndex, keyRange) equals 1. A negative start or an end past the
     * array gives false rather than an exception, and an empty range gives true.
     */
    public static boolean isBlockEmpty(byte[] paramsSequence, int blockIndex, int keyRange) {
        if (blockIndex < 0 || paramsSequence.length < keyRange) {
            return false;
        }

        for (int i = blockIndex; i < keyRange; i++) {
            if (paramsSequence[i] == 1) {
                return false;
            }
        }
        return true;
    }

    public static void notifyDefault(PrimaryListContract.ItemsView $this$notifyDefault, boolean forceCleanupItem, List items, int mask, Object unused) {
        $this$notifyDefault.showItems(forceCleanupItem, (mask & 2) != 0 ? he6.a : null);
    }

    public static final void addKeyboardListener(Fragment $this$addKeyboardListener,
                                                 eg6<? super Integer, qd6> whenChangeListener,
                                                 tf6<qd6> whenStopListener) {
        zg6.e($this$addKeyboardListener, "$this$addKeyboardListener");
        nk owner = $this$addKeyboardListener.r0();
        zg6.d(owner, "viewLifecycleOwner");
        uj lifecycleOwner = (uj) owner;
        lifecycleOwner.c();
        lifecycleOwner.d.a(new FragmentKeyboardListenerObserver($this$addKeyboardListener,
            whenChangeListener,
            whenStopListener));
    }

    /**
     * Same framing as readLengthDelimited, but the bytes become a String. Length 0 stores ""
     * without reading data.
     */
    public static int readString(byte[] data, int position, qq2 registers) throws InvalidProtocolBufferException {
        position = readRawVarint32(data, position, registers);
        int length = registers.a;
        if (length >= 0) {
            if (length == 0) {
                registers.c = "";
                return position;
            } else {
                registers.c = new String(data,
                    position,
                    length,
                    lr2.a);
                return position + length;
            }
        } else {
            throw InvalidProtocolBufferException.f();
        }
    }

    /**
     * Same rule as isBlockEmpty for one column over rows [startRow, endRow).
     */
    public static boolean isColumnEmpty(byte[][] matrix, int column, int startRow, int endRow) {
        if (startRow < 0 || matrix.length < endRow) {
            return false;
        }

        for (int i = startRow; i < endRow; i++) {
            if (matrix[i][column] == 1) {
                return false;
            }
        }
        return true;
    }

    public static void notifyDefaultAlt(SecondaryListContract.ItemsView $this$notifyDefault, boolean forceCleanupItem, List items, int mask, Object unused) {
        $this$notifyDefault.showItems(forceCleanupItem, (mask & 2) != 0 ? he6.a : null);
    }

    public static void addKeyboardListenerDefaults(Fragment fragment, eg6 whenChangeListener, tf6 whenStopListener, int mask) {
        if ((mask & 1) != 0) {
            whenChangeListener = null;
        }

        if ((mask & 2) != 0) {
            whenStopListener = null;
        }

        addKeyboardListener(fragment, whenChangeListener, whenStopListener);
    }

    /**
     * Same framing as readString, but decoding goes through zs2.a.a instead of the String
     * constructor.
     */
    public static int readStringRequireUtf8(byte[] data, int position, qq2 registers) throws InvalidProtocolBufferException {
        position = readRawVarint32(data, position, registers);
        int length = registers.a;
        if (length >= 0) {
            if (length == 0) {
                registers.c = "";
                return position;
            } else {
                registers.c = zs2.a.a(data,
                    position,
                    length);
                return position + length;
            }
        } else {
            throw InvalidProtocolBufferException.f();
        }
    }

    public static final <T> s36<T> singleFromAction(tf6<? extends T> action) {
        zg6.e(action, "action");
        s36 single = s36.e(new ActionSingleOnSubscribe<>(action));
        zg6.d(single, "Single.create { emitter \u2026itter.onError(ex)\n    }\n}");
        return single;
    }

    public static final void setSpanClickListener(TextView $this$addSpanClickListener,
                                                  int clickablePartRes,
                                                  tf6<qd6> listener) {
        zg6.e($this$addSpanClickListener, "$this$addSpanClickListener");
        zg6.e(listener, "listener");
        String clickableWord = $this$addSpanClickListener.getContext().getString(clickablePartRes);
        zg6.d(clickableWord, "this.context.getString(clickablePartRes)");
        ClickableLinkSpan.linkify($this$addSpanClickListener,
            clickableWord,
            false,
            true,
            ad.c($this$addSpanClickListener.getContext(), 2131099846),
            listener);
    }

    /**
     * Skips one field and records its value in unknownFields under the full tag. Field number 0
     * (tag >>> 3 == 0) is invalid. The wire type is tag & 7: 0 varint, 1 eight bytes, 2
     * length-delimited, 3 group start, 5 four bytes. Type 4 (group end), 6 and 7 are rejected
     * here.
     */
    public static int skipField(int tag,
                                byte[] data,
                                int position,
                                int limit,
                                vs2 unknownFields,
                                qq2 registers) throws InvalidProtocolBufferException {
        if (tag >>> 3 == 0) {
            throw InvalidProtocolBufferException.b();
        } else {
            int wireType = tag & 7;
            switch (wireType) {
                case 0:
                    int position1 = readRawVarint64(data, position, registers);
                    unknownFields.c(tag, registers.b);
                    return position1;
                case 1:
                    unknownFields.c(tag, readLittleEndianLong(data, position));
                    return position + 8;
                case 2:
                    position = readRawVarint32(data, position, registers);
                    int length = registers.a;
                    if (length >= 0) {
                        if (length > data.length - position) {
                            throw InvalidProtocolBufferException.h();
                        } else {
                            if (length == 0) {
                                unknownFields.c(tag, uq2.b);
                            } else {
                                unknownFields.c(tag, uq2.g(data, position, length));
                            }

                            return position + length;
                        }
                    }

                    throw InvalidProtocolBufferException.f();
                case 3:
                    vs2 subUnknownFields = vs2.b();
                    // The matching end tag has the same field number with wire type 4. Example:
                    // tag 0x0B (field 1, group start) ends at 0x0C.
                    int endGroup = tag & -8 | 4;

                    int lastTag = 0;
                    while (position < limit) {
                        position = readRawVarint32(data, position, registers);
                        lastTag = registers.a;
                        if (lastTag == endGroup) {
                            break;
                        }

                        position = skipField(lastTag, data, position, limit, subUnknownFields, registers);
                    }

                    // Running out of data before the end tag, or past limit, throws g(). Nested
                    // fields are collected into their own set and stored as one entry.
                    if (position > limit || lastTag != endGroup) {
                        throw InvalidProtocolBufferException.g();
                    }

                    unknownFields.c(tag, subUnknownFields);
                    return position;
                case 5:
                    unknownFields.c(tag, readLittleEndianInt(data, position));
                    return position + 4;
                default:
                    throw InvalidProtocolBufferException.b();
            }
        }
    }

    /**
     * Same walk as skipField, but nothing is recorded. A length-delimited payload is skipped by
     * adding its length to the index.
     */
    public static int skipFieldNoSink(int tag, byte[] data, int position, int limit, qq2 registers) throws InvalidProtocolBufferException {
        if (tag >>> 3 == 0) {
            throw InvalidProtocolBufferException.b();
        } else {
            int wireType = tag & 7;
            switch (wireType) {
                case 0:
                    return readRawVarint64(data, position, registers);
                case 1:
                    return position + 8;
                case 2:
                    return readRawVarint32(data, position, registers) + registers.a;
                case 3:
                    int endGroup = tag & -8 | 4;

                    int lastTag = 0;
                    while (position < limit) {
                        position = readRawVarint32(data, position, registers);
                        lastTag = registers.a;
                        if (lastTag == endGroup) {
                            break;
                        }

                        position = skipFieldNoSink(lastTag, data, position, limit, registers);
                    }

                    if (position > limit || lastTag != endGroup) {
                        throw InvalidProtocolBufferException.g();
                    }

                    return position;
                case 5:
                    return position + 4;
                default:
                    throw InvalidProtocolBufferException.b();
            }
        }
    }

    public static final void afterClear(PushSettingsController $this$afterClear, tf6<qd6> action) {
        zg6.e($this$afterClear, "$this$afterClear");
        zg6.e(action, "action");
        // The action runs before the refresh.
        action.invoke();
        $this$afterClear.deepLinkRepository.refresh();
    }

    /**
     * firstByte is the already-read first byte, which is negative because its high bit is set;
     * position points at the second byte. Example: 0xAC 0x02 gives 0x2C | (2 << 7) = 300.
     */
    public static int readRawVarint32Slow(int firstByte, byte[] data, int position, qq2 registers) {
        int x = firstByte & 127;
        int offset = position + 1;
        byte i = data[position];
        if (i >= 0) {
            registers.a = x | i << 7;
            return offset;
        } else {
            x |= (i & 127) << 7;
            ++offset;
            i = data[offset - 1];
            if (i >= 0) {
                registers.a = x | i << 14;
                return offset;
            } else {
                x |= (i & 127) << 14;
                ++offset;
                i = data[offset - 1];
                if (i >= 0) {
                    registers.a = x | i << 21;
                    return offset;
                } else {
                    x |= (i & 127) << 21;
                    ++offset;
                    i = data[offset - 1];
                    if (i >= 0) {
                        // The fifth byte contributes only its low 4 bits, because i << 28 pushes
                        // the rest out of the int.
                        registers.a = x | i << 28;
                        return offset;
                    } else {
                        int x2 = x | (i & 127) << 28;
                        // Skip the remaining bytes of an over-long varint.
                        while (true) {
                            // Further bytes of a longer encoding are consumed until one has the
                            // high bit clear. Their bits are discarded, so only the low 32 bits of
                            // the value are kept.
                            int j = offset;
                            offset++;
                            if (data[j] >= 0) {
                                registers.a = x2;
                                return offset;
                            }
                        }
                    }
                }
            }
        }
    }

    public static wh3 resolveVersionComponent(String name, xh3 extractor, nv2 container) {
        String version = extractor.a((Context) container.a(Context.class));
        return new th3(name, version);
    }

    public static c46 smartSubscribe(x26 $this$smartSubscribe,
                                     tf6 onComplete,
                                     eg6 onComplete2,
                                     eg6 onError,
                                     ig6 onFinally,
                                     Context context,
                                     int mask) {
        tf6 onCompleteAction = (mask & 1) != 0 ? null : onComplete;
        int unusedFlag = mask & 2;
        int unusedFlag2 = mask & 4;
        ig6 onFinallyAction = (mask & 8) != 0 ? null : onFinally;

        zg6.e($this$smartSubscribe, "$this$smartSubscribe");
        zg6.e(context, "context");
        c46 disposable = $this$smartSubscribe.o(new RunnableAction2(onCompleteAction),
            new ErrorHandlingConsumer2<>(null, null, onFinallyAction, context));
        zg6.d(disposable, "subscribe({ onSuccess?.i\u2026 context\n        )\n    })");
        return disposable;
    }

    /**
     * Scores runs of five or more equal cells along each line: 3 points for a run of five plus 1
     * for each further cell. Example: a run of 7 scores 3 + 2 = 5, and runs of 4 or fewer score 0.
     */
    public static int calculateRunPenalty(xo3 matrix, boolean isHorizontal) {
        int numberOfInnerRuns = isHorizontal ? matrix.c : matrix.b;
        int numberOfOuterRuns = isHorizontal ? matrix.b : matrix.c;
        byte[][] array = matrix.a;
        int result = 0;
        for (int i = 0; i < numberOfInnerRuns; ++i) {
            int numSameBitCells = 0;
            // -1 matches no cell value, so the first cell always starts a new run.
            byte prevBit = -1;
            for (int j = 0; j < numberOfOuterRuns; ++j) {
                byte bit = isHorizontal ? array[i][j] : array[j][i];
                if (bit == prevBit) {
                    numSameBitCells += 1;
                } else {
                    if (numSameBitCells >= 5) {
                        result += 3 + (numSameBitCells - 5);
                    }
                    numSameBitCells = 1;  // Include the cell itself.
                    prevBit = bit;
                }
            }
            // Scores a run that reaches the end of the line, which the loop above never closes.
            if (numSameBitCells >= 5) {
                result += 3 + (numSameBitCells - 5);
            }
        }
        return result;
    }

    /**
     * Base-128 varint: seven payload bits per byte, low group first, with the high bit set on
     * every byte but the last. A single byte below 0x80 returns here without the slow path. The
     * value goes to registers.a and the return value is the index after the varint.
     */
    public static int readRawVarint32(byte[] data, int position, qq2 registers) {
        int next = position + 1;
        byte first = data[position];
        if (first >= 0) {
            registers.a = first;
            return next;
        } else {
            return readRawVarint32Slow(first, data, next, registers);
        }
    }

    public static c46 smartSubscribeFlowable(m36 $this$smartSubscribe,
                                             eg6 onNext,
                                             tf6 onError,
                                             eg6 onStart,
                                             eg6 onSubscribe,
                                             ig6 onErrorDefault,
                                             Context context,
                                             int mask) {
        tf6 onCompleteAction = (mask & 2) != 0 ? null : onError;
        int unusedFlag = mask & 4;
        int unusedFlag2 = mask & 8;
        ig6 onErrorAction = (mask & 16) != 0 ? null : onErrorDefault;

        zg6.e($this$smartSubscribe, "$this$smartSubscribe");
        zg6.e(onNext, "onSuccess");
        zg6.e(context, "context");
        c46 disposable = $this$smartSubscribe.v(new NextConsumer<>(onNext),
            new FlowableErrorConsumer<>(null, null, onErrorAction, context),
            new CompleteAction(onCompleteAction), x46.d);
        zg6.d(disposable, "subscribe(\n            {\u2026omplete?.invoke() }\n    )");
        return disposable;
    }

    /**
     * Returns at once when the task has already completed. Otherwise the same listener is
     * registered for both outcomes and the thread blocks on listener.a. InterruptedException from
     * the wait propagates.
     */
    public static <ResultT> ResultT awaitTask(wl2<ResultT> task) throws InterruptedException, ExecutionException {
        if (task == null) {
            throw new NullPointerException("Task must not be null");
        }
        boolean complete;
        synchronized (task.a) {
            complete = task.c;
        }
        if (complete) {
            return getTaskResult(task);
        }
        xl2 listener = new xl2(null);
        task.c(ml2.b, listener);
        task.b(ml2.b, listener);
        listener.a.await();
        return getTaskResult(task);
    }

    public static int readRepeatedUInt32(int oldTag,
                                         byte[] data,
                                         int position,
                                         int limit,
                                         lr2.d<?> output,
                                         qq2 registers) {
        kr2 writer = (kr2) output;
        position = readRawVarint32(data, position, registers);
        writer.c(registers.a);

        while (position < limit) {
            int nextPosition = readRawVarint32(data, position, registers);
            // Same rule as readRepeatedMessage: a foreign tag is left unread for the caller.
            if (oldTag != registers.a) {
                break;
            }

            position = readRawVarint32(data, nextPosition, registers);
            writer.c(registers.a);
        }
        return position;
    }

    /**
     * completionSource.d(null) runs in finally, so waiters are released on the early return and on
     * exceptions alike.
     */
    public static void configureNotificationDelegate(Context context,
                                                     boolean shouldDelegate,
                                                     a72 completionSource) {
        try {
            // Only the app itself may configure its notification delegate.
            int callingUid = Binder.getCallingUid();
            int firebaseMessagingUid = context.getApplicationInfo().uid;
            // Outside an incoming Binder call, getCallingUid returns this process's own uid, so
            // direct calls pass this check.
            if (callingUid != firebaseMessagingUid) {
                Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
                return;
            }

            Context applicationContext = context.getApplicationContext();
            Context preferencesContext;
            if (applicationContext == null) {
                preferencesContext = context;
            } else {
                preferencesContext = applicationContext;
            }

            SharedPreferences sharedPreferences = preferencesContext.getSharedPreferences("com.google.firebase.messaging", 0 /*MODE_PRIVATE*/);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The flag is stored before the delegate changes, so a failure below doesn't cause
            // another attempt on the next start.
            editor.putBoolean("proxy_notification_initialized", true);
            editor.apply();
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (shouldDelegate) {
                notificationManager.setNotificationDelegate("com.google.android.gms");
            } else {
                // When delegation is off, the delegate is cleared only if it is the package this
                // code sets, and any other delegate is left alone.
                String delegate = notificationManager.getNotificationDelegate();
                if ("com.google.android.gms".equals(delegate)) {
                    notificationManager.setNotificationDelegate(null);
                }
            }

        } finally {
            completionSource.d(null);
        }
    }

    public static c46 smartSubscribeSingle(s36 $this$smartSubscribe,
                                           eg6 onSuccess,
                                           eg6 onError,
                                           eg6 onSubscribe,
                                           ig6 onFinally,
                                           tf6 onComplete,
                                           Context context,
                                           int mask) {
        int unusedFlag = mask & 2;
        int unusedFlag2 = mask & 4;
        ig6 onFinallyAction = (mask & 8) != 0 ? null : onFinally;
        tf6 onCompleteAction = (mask & 16) != 0 ? null : onComplete;

        zg6.e($this$smartSubscribe, "$this$smartSubscribe");
        zg6.e(onSuccess, "onSuccess");
        zg6.e(context, "context");
        FinallyAction finallyAction = new FinallyAction(onCompleteAction);
        y46.b(finallyAction, "onFinally is null");
        c46 disposable = new oa6<>($this$smartSubscribe, finallyAction).s(new SuccessConsumer<>(onSuccess),
            new SingleErrorConsumer<>(null, null, onFinallyAction, context));
        zg6.d(disposable, "doFinally { doFinally?.i\u2026              }\n        )");
        return disposable;
    }

    /**
     * 64-bit version that stores into registers.b. Example: 0x96 0x01 gives 0x16 | (1 << 7) = 150.
     */
    public static int readRawVarint64(byte[] data, int position, qq2 registers) {
        int index = position + 1;
        long first = data[position];
        if (first >= 0L) {
            registers.b = first;
            return index;
        }

        int next = index + 1;
        byte b = data[index];
        // Casts to long before shifting, because an int shift wraps its distance at 32.
        long x = first & 127L | (long) (b & 127) << 7;
        int shift = 7;
        while (b < 0) {
            b = data[next];
            shift += 7;
            x |= (long) (b & 127) << shift;
            next++;
        }

        registers.b = x;
        return next;
    }

    public static final <T> hd6<T> lazyValue(tf6<? extends T> initializer) {
        zg6.e(initializer, "initializer");
        return Utils.lazyWithMode(id6.NONE, initializer);
    }

    /**
     * Multiplies, rotates left by 15 and multiplies again, so nearby inputs give unrelated
     * results. Only the low 32 bits survive the int casts, so the long arithmetic gives the same
     * value as plain int multiplication.
     */
    public static int mixHash(int data) {
        return (int) ((long) Integer.rotateLeft((int) ((long) data * -862048943L), 15) * 461845907L);
    }

    public static ExecutorService createSingleThreadExecutor(String backgroundThreadNamePrefix) {
        AtomicLong threadCount = new AtomicLong(1L);
        // Thread factory that has configurable thread name.
        yx2 threadFactory = new yx2(backgroundThreadNamePrefix, threadCount);

        // Tasks rejected by the executor are silently dropped.
        ThreadPoolExecutor.DiscardPolicy rejectionHandler = new ThreadPoolExecutor.DiscardPolicy();

        // The queue is unbounded, so DiscardPolicy only drops tasks submitted after shutdown.
        // unconfigurableExecutorService hides the ThreadPoolExecutor, so callers can't cast it and
        // resize the pool.
        ExecutorService executor =
            Executors.unconfigurableExecutorService(
                new ThreadPoolExecutor(
                    1, // Core pool size: only one thread is ever active.
                    1, // Max pool size: only one thread is ever active.
                    0L, // Keep alive time: unused with core pool size being equal to max size.
                    TimeUnit.MILLISECONDS, // Time unit.
                    new LinkedBlockingQueue<>(),
                    threadFactory,
                    rejectionHandler));

        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Register a hook to shut down the executor.
        Runtime.getRuntime()
            .addShutdownHook(
                new Thread(
                    new zx2(backgroundThreadNamePrefix, executor, 2L, timeUnit),
                    StringUtils.concatString(
                        "Crashlytics Shutdown Hook for ", backgroundThreadNamePrefix)));
        return executor;
    }

    /**
     * Links providers and dependents between components, and fails on duplicate providers or on
     * cycles.
     */
    public static void buildDependencyGraph(List<mv2<?>> components) {
        // Verify that no two components provide the same interface.
        Map<uv2, Set<tv2>> componentsForInterface = new HashMap<>(components.size());

        for (mv2<?> component : components) {
            tv2 componentNode = new tv2(component);
            for (Class<?> anInterface : component.a) {
                uv2 interfaceDep = new uv2(anInterface, /*direct=*/ !component.b(), null);

                if (!componentsForInterface.containsKey(interfaceDep)) {
                    componentsForInterface.put(interfaceDep, new HashSet<>());
                }

                Set<tv2> components2 = componentsForInterface.get(interfaceDep);
                // A second provider for an interface is allowed only when interfaceDep.b is set.
                if (!components2.isEmpty() && !interfaceDep.b) {
                    throw new IllegalArgumentException(
                        String.format("Multiple components provide %s.", anInterface));
                }
                components2.add(componentNode);
            }
        }

        // Link each node to the nodes providing its dependencies.
        for (Set<tv2> components2 : componentsForInterface.values()) {
            for (tv2 childNode : components2) {
                for (vv2 requiredDependency : childNode.a.b) {

                    // Only dependencies with c == 0 produce edges; the others take no part in
                    // cycle detection.
                    if (requiredDependency.c != 0) {
                        continue;
                    }

                    Set<tv2> components3 =
                        componentsForInterface.get(new uv2(requiredDependency.a, requiredDependency.a(), null));
                    // A dependency that nothing provides adds no edge and is not reported here.
                    if (components3 == null) {
                        continue;
                    }

                    for (tv2 parentNode : components3) {
                        childNode.b.add(parentNode);
                        parentNode.c.add(childNode);
                    }
                }
            }
        }

        HashSet<tv2> componentGraph = new HashSet<>();
        for (Set<tv2> nodes : componentsForInterface.values()) {
            componentGraph.addAll(nodes);
        }
        HashSet<tv2> initialCycleCandidates = new HashSet<>();
        for (tv2 graphNode : componentGraph) {
            if (graphNode.a()) {
                initialCycleCandidates.add(graphNode);
            }
        }

        int processedNodes = 0;
        // Isolate acyclic dependencies via topological sort.
        while (!initialCycleCandidates.isEmpty()) {
            tv2 candidate = initialCycleCandidates.iterator().next();
            initialCycleCandidates.remove(candidate);

            processedNodes += 1;

            for (tv2 dependent : candidate.b) {
                dependent.c.remove(candidate);
                if (dependent.a()) {
                    initialCycleCandidates.add(dependent);
                }
            }
        }

        // If there are any dependency cycles remaining, inform the user of possible cycles.
        if (processedNodes != components.size()) {
            // Only nodes that still fail a() and have a non-empty b are reported as part of a
            // cycle.
            ArrayList<mv2<?>> componentsWithCycle = new ArrayList<>();
            for (tv2 graphNode : componentGraph) {
                // If the node still has unresolved dependencies after running our topo-sort,
                // it is part of a cycle.
                if (graphNode.a() || graphNode.b.isEmpty()) {
                    continue;
                }
                componentsWithCycle.add(graphNode.a);
            }
            throw new DependencyCycleException(componentsWithCycle);
        }
    }

    /**
     * Replaces each "%s" with the next argument, in order; other % sequences stay literal.
     * Leftover arguments are appended as " [a, b]", and surplus placeholders stay as "%s".
     * Examples: ("x %s y %s", 1) gives "x 1 y %s", and ("x %s", 1, 2) gives "x 1 [2]". A null
     * template becomes "null".
     */
    public static String lenientFormat(String template, Object... args) {
        String templateString = String.valueOf(template);
        int argIndex = 0;

        for (int i = 0; i < args.length; ++i) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    // A toString that throws does not stop formatting. It is logged at WARNING and
                    // replaced by "<Class@hash threw ExceptionClass>".
                    arg = arg.toString();
                } catch (Exception e) {
                    String name = arg.getClass().getName();
                    String identityHashCode = Integer.toHexString(System.identityHashCode(arg));
                    int capacity = String.valueOf(identityHashCode).length() + name.length() + 1;
                    String objectToString = new StringBuilder(capacity)
                        .append(name)
                        .append('@')
                        .append(identityHashCode)
                        .toString();
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    String described = String.valueOf(objectToString);
                    logger.log(level,
                        described.length() != 0 ? "Exception during lenientFormat for ".concat(described)
                            : new String("Exception during lenientFormat for "), e);
                    String exceptionName = e.getClass().getName();
                    int messageCapacity = exceptionName.length() + String.valueOf(objectToString).length() + 9;
                    arg = new StringBuilder(messageCapacity)
                        .append("<")
                        .append(objectToString)
                        .append(" threw ")
                        .append(exceptionName)
                        .append(">")
                        .toString();
                }
            }
            // args is overwritten in place with the string forms, so the caller's array no longer
            // holds the original objects afterwards.
            args[i] = arg;
        }

        StringBuilder builder = new StringBuilder(templateString.length() + 16 * args.length);
        int templateStart = 0;

        for (; argIndex < args.length; ++argIndex) {
            int placeholderStart = templateString.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }

            builder.append(templateString, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            templateStart = placeholderStart + 2;
        }

        builder.append(templateString, templateStart, templateString.length());
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);

            for (int i = argIndex + 1; i < args.length; ++i) {
                builder.append(", ");
                builder.append(args[i]);
            }

            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * All callers share Throttling.shortDelay, so one run throttles every caller within interval.
     * Throttled calls don't move lastActionTime. Example: interval 300 ms, action ran at 1000: a
     * call at 1250 is throttled, a call at 1300 runs. elapsedRealtime is monotonic, so wall-clock
     * changes don't matter.
     */
    public static final void throttle(long interval,
                                      tf6<qd6> onThrottled,
                                      tf6<qd6> action) {
        zg6.e(onThrottled, "onThrottled");
        zg6.e(action, "action");
        ShortDelay delay = Throttling.shortDelay;
        zg6.e(onThrottled, "onThrottled");
        zg6.e(action, "action");
        zg6.e(onThrottled, "onThrottled");
        zg6.e(action, "action");
        long now = SystemClock.elapsedRealtime();
        if (now - delay.lastActionTime >= interval) {
            delay.lastActionTime = now;
            action.invoke();
        } else {
            onThrottled.invoke();
        }
    }

    /**
     * An unsuccessful task is wrapped in ExecutionException, with the stored exception, read under
     * task.a, as the cause.
     */
    public static <ResultT> ResultT getTaskResult(wl2<ResultT> task) throws ExecutionException {
        if (task.g()) {
            return (ResultT) task.f();
        }

        Exception exception;
        synchronized (task.a) {
            exception = task.e;
        }

        throw new ExecutionException(exception);
    }

    /**
     * Reads 4 little-endian bytes at position, shifts them right by shift and keeps 26 bits.
     * Example: position 3 with shift 2 selects bits 26..51 of the array. position + 3 must lie
     * inside data.
     */
    public static long extractBits(byte[] data, int position, int shift) {
        return (readLittleEndianUnsignedInt(data, position) >> shift) & 0x3ffffff;
    }

    public static void throttleDefaults(long interval, tf6 onThrottled, tf6 action, int mask) {
        // Mask bit 1 selects 300 ms, and bit 2 selects EmptyLambda2.INSTANCE as the throttled
        // action.
        throttle((mask & 1) != 0 ? 300L : interval, (mask & 2) != 0 ? EmptyLambda2.INSTANCE : null, action);
    }

    public static void dialPhone(Context $this$dialPhone, String phone, tf6 onError, int mask) {
        tf6 onErrorAction;
        if ((mask & 4) != 0) {
            onErrorAction = UnitAction.instance;
        } else {
            onErrorAction = null;
        }

        zg6.e($this$dialPhone, "context");
        zg6.e(phone, "phone");
        zg6.e(onErrorAction, "onError");
        // ACTION_DIAL opens the dialer with the number filled in; no call is placed.
        Intent callIntent = new Intent("android.intent.action.DIAL");
        callIntent.setData(Uri.parse("tel:" + phone));
        zg6.e($this$dialPhone, "context");
        zg6.e(callIntent, "intent");
        // Checks for a handling activity up front instead of catching ActivityNotFoundException.
        // With none, onErrorAction runs.
        Collection activities = $this$dialPhone.getPackageManager().queryIntentActivities(callIntent, 0);
        zg6.d(activities, "context.packageManager.q\u2026tentActivities(intent, 0)");
        if (!activities.isEmpty()) {
            $this$dialPhone.startActivity(callIntent);
        } else {
            onErrorAction.invoke();
        }

    }

    /**
     * Always lowercase, two characters per byte. value & 0xff maps negative bytes into 0..255, so
     * (byte) -1 gives "ff".
     */
    public static String bytesToHex(byte[] b) {
        StringBuilder sb = new StringBuilder(2 * b.length);
        for (byte value : b) {
            int bits = value & 0xff;
            sb.append("0123456789abcdef".charAt(bits / 16));
            sb.append("0123456789abcdef".charAt(bits % 16));
        }
        return sb.toString();
    }

    /**
     * The OR is evaluated in int. A top byte of 0x80 or more makes the int negative, and widening
     * to long sign-extends it; the final mask removes those bits. Example: FF FF FF FF is -1 as
     * int and 4294967295 after masking.
     */
    public static long readLittleEndianUnsignedInt(byte[] buffer, int offset) {
        long result = (buffer[offset] & 255)
            | ((buffer[offset + 1] & 255) << 8)
            | ((buffer[offset + 2] & 255) << 16)
            | ((buffer[offset + 3] & 255) << 24);
        return 4294967295L & result;
    }

    /**
     * Mask bit 1 selects a 300 ms interval, and bit 2 selects UnitAction3.instance as the
     * throttled action.
     */
    public static void throttleClick(View $this$throttleClick, long interval, tf6 onThrottled, tf6 action, int mask) {
        if ((mask & 1) != 0) {
            interval = 300L;
        }

        UnitAction3 onThrottledAction;
        if ((mask & 2) != 0) {
            onThrottledAction = UnitAction3.instance;
        } else {
            onThrottledAction = null;
        }

        zg6.e($this$throttleClick, "$this$throttleClick");
        zg6.e(onThrottledAction, "onThrottled");
        zg6.e(action, "action");
        $this$throttleClick.setOnClickListener(new ThrottleClickListener(interval,
            onThrottledAction,
            action));
    }

    /**
     * Each uppercase character becomes "_" plus its lowercase form. Example: "fooBarBaz" gives
     * "foo_bar_baz". A leading capital gives a leading underscore ("Foo" gives "_foo"), which
     * callers avoid by lowercasing the first character.
     */
    public static final String toSnakeCase(String $this$toSnakeCase) {
        StringBuilder converted = new StringBuilder();

        for (int i = 0; i < $this$toSnakeCase.length(); ++i) {
            char chr = $this$toSnakeCase.charAt(i);
            if (Character.isUpperCase(chr)) {
                converted.append("_");
            }

            converted.append(Character.toLowerCase(chr));
        }

        return converted.toString();
    }

    /**
     * null equals null. A non-null a decides through its own equals.
     */
    public static boolean objectsEqual(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }

    /**
     * Skipped entirely when hu2.b() throws IllegalStateException. Fields are copied only when
     * present. Time values that are not valid ints are logged and left out.
     */
    public static void logFcmEvent(String event, Bundle data) {
        try {
            hu2.b();
        } catch (IllegalStateException e) {
            // If we are not initialized, don't log the event.
            Log.e("FirebaseMessaging",
                "Default FirebaseApp has not been initialized. Skip logging"
                    + " event to GA.");
            return;
        }

        if (data == null) {
            data = new Bundle();
        }
        Bundle params = new Bundle();

        String campaignId = data.getString("google.c.a.c_id");
        if (campaignId != null) {
            params.putString("_nmid", campaignId);
        }

        String composerName = data.getString("google.c.a.c_l");
        if (composerName != null) {
            params.putString("_nmn", composerName);
        }

        String label = data.getString("google.c.a.m_l");
        if (!TextUtils.isEmpty(label)) {
            params.putString("label", label);
        }

        String channelId = data.getString("google.c.a.m_c");
        if (!TextUtils.isEmpty(channelId)) {
            params.putString("message_channel", channelId);
        }

        String topic = getTopicFromBundle(data);
        if (topic != null) {
            params.putString("_nt", topic);
        }

        String messageTime = data.getString("google.c.a.ts");
        if (messageTime != null) {
            try {
                params.putInt("_nmt", Integer.parseInt(messageTime));
            } catch (NumberFormatException e) {
                Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e);
            }
        }

        String deliveryTime = null;
        if (data.containsKey("google.c.a.udt")) {
            deliveryTime = data.getString("google.c.a.udt");
        }

        if (deliveryTime != null) {
            try {
                params.putInt("_ndt", Integer.parseInt(deliveryTime));
            } catch (NumberFormatException e) {
                Log.w(
                    "FirebaseMessaging", "Error while parsing use_device_time in GCM event", e);
            }
        }

        String messageType = ah3.f(data) ? "display" : "data";

        // The display/data type is added only for the "_nr" and "_nf" events.
        if ("_nr".equals(event) || "_nf".equals(event)) {
            params.putString("_nmc", messageType);
        }
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d(
                "FirebaseMessaging",
                "Logging to scion event=" + event + " scionPayload=" + params);
        }

        hu2 firebase = hu2.b();
        firebase.a();
        nu2 analytics = firebase.d.a(nu2.class);
        if (analytics != null) {
            analytics.b("fcm", event, params);
        } else {
            Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing");
        }
    }

    /**
     * Writes only the low 32 bits of value, low byte first. Example: 0x0A0B0C0D is written as 0D
     * 0C 0B 0A.
     */
    public static void writeLittleEndianInt(byte[] buffer, long value, int offset) {
        for (int i = 0; i < 4; ++i) {
            buffer[offset + i] = (byte) (value & 255);
            value >>= 8;
        }
    }

    /**
     * Same conversion as toSnakeCase, used by the hn3/pm3 printer.
     */
    public static final String toSnakeCaseCopy(String $this$toSnakeCaseCopy) {
        StringBuilder converted = new StringBuilder();

        for (int i = 0; i < $this$toSnakeCaseCopy.length(); ++i) {
            char chr = $this$toSnakeCaseCopy.charAt(i);
            if (Character.isUpperCase(chr)) {
                converted.append("_");
            }

            converted.append(Character.toLowerCase(chr));
        }

        return converted.toString();
    }

    /**
     * Collects the XOR of every byte pair instead of returning at the first mismatch, so the run
     * time depends only on the length. A null argument or a length mismatch returns false at once;
     * two nulls also count as unequal.
     */
    public static final boolean constantTimeEquals(byte[] a, byte[] b) {
        if (a != null && b != null) {
            if (a.length != b.length) {
                return false;
            } else {
                int diff = 0;

                for (int i = 0; i < a.length; ++i) {
                    diff |= a[i] ^ b[i];
                }

                return diff == 0;
            }
        } else {
            return false;
        }
    }

    public static void logDebugDisplay(String str) {
        // 3 is Log.DEBUG.
        if (Log.isLoggable("FIAM.Display", 3)) {
            Log.d("FIAM.Display", str);
        }
    }

    /**
     * Reads to the end of the stream into chunks that grow geometrically, then joins them once.
     * Integer.highestOneBit(0) is 0, so the first chunk is 128 bytes. Sizes go 128, 512, 2048,
     * 8192 (times 4 while below 4096), then double: 16384, 32768, and so on.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ArrayDeque<byte[]> bufs = new ArrayDeque<>(20);
        int bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int totalLen = 0;
        // The total is capped at 2147483639, which is Integer.MAX_VALUE - 8.
        while (totalLen < 2147483639) {
            int chunkSize = Math.min(bufferSize, 2147483639 - totalLen);
            byte[] buf = new byte[chunkSize];
            bufs.add(buf);
            int offset = 0;
            // A chunk is filled completely before the next one is allocated, so only the last
            // chunk can be partial; concatChunks relies on that.
            while (offset < chunkSize) {
                int read = inputStream.read(buf, offset, chunkSize - offset);
                // For an empty stream the first read returns -1, totalLen is 0, and concatChunks
                // returns an empty array.
                if (read == -1) {
                    return concatChunks(bufs, totalLen);
                }
                offset += read;
                totalLen += read;
            }

            // Grow the buffer size, saturating at the int range.
            long newSize = (long) bufferSize * (bufferSize < 4096 ? 4 : 2);
            // The product is computed in long so it can't overflow int. Anything above
            // Integer.MAX_VALUE saturates.
            if (newSize > 2147483647L) {
                bufferSize = Integer.MAX_VALUE;
            } else {
                if (newSize < -2147483648L) {
                    bufferSize = Integer.MIN_VALUE;
                    continue;
                }
                bufferSize = (int) newSize;
            }
        }

        // At the cap, one more byte is read as a probe. If there is data, OutOfMemoryError is
        // thrown rather than a truncated result returned.
        if (inputStream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return concatChunks(bufs, 2147483639);
    }

    /**
     * Both patterns use the default locale. Unparsable input throws ParseException, which leaves
     * unchecked through sneakyThrow.
     */
    public static final String changeDateFormat(String $this$changeDateFormat, String from, String to) {
        try {
            zg6.e($this$changeDateFormat, "$this$changeDateFormat");
            zg6.e(from, "from");
            zg6.e(to, "to");
            Date date = new SimpleDateFormat(from, Locale.getDefault()).parse($this$changeDateFormat);
            SimpleDateFormat format = new SimpleDateFormat(to, Locale.getDefault());
            return date != null ? format.format(date) : null;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Escapes bytes for display inside double quotes. Example: bytes 41 0A FF give A\n\377.
     */
    public static String escapeBytes(uq2 input) {
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            byte b = input.b(i);
            switch (b) {
                // Java does not recognize \a or \v, apparently.
                case 0x07:
                    builder.append("\\a");
                    break;
                case '\b':
                    builder.append("\\b");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case 0x0b:
                    builder.append("\\v");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\'':
                    builder.append("\\\'");
                    break;
                case '"':
                    builder.append("\\\"");
                    break;
                default:
                    // Only ASCII characters between 0x20 (space) and 0x7e (tilde) are considered
                    // printable. Everything else is rendered as octal.
                    if (b >= 0x20 && b <= 0x7e) {
                        builder.append((char) b);
                    } else {
                        builder.append('\\');
                        // b is a signed byte, so >>> works on the sign-extended int; the & 3 and &
                        // 7 masks still pick the right octal digits. Example: (byte) 0xFF gives
                        // "\377" and 0x00 gives "\000".
                        builder.append((char) ('0' + ((b >>> 6) & 3)));
                        builder.append((char) ('0' + ((b >>> 3) & 7)));
                        builder.append((char) ('0' + (b & 7)));
                    }
                    break;
            }
        }
        return builder.toString();
    }

    public static void logDebugHeadless(String str) {
        if (Log.isLoggable("FIAM.Headless", 3)) {
            Log.d("FIAM.Headless", str);
        }
    }

    /**
     * Ordinals 0 and 1 map to string resources, and any other ordinal gives "".
     */
    public static final String chooserName(Sex $this$toChooserName, Context context) {
        zg6.e($this$toChooserName, "$this$toChooserName");
        zg6.e(context, "context");
        int ordinal = $this$toChooserName.ordinal();
        String name;
        if (ordinal != 0) {
            if (ordinal != 1) {
                name = "";
            } else {
                name = context.getString(2131886812);
                zg6.d(name, "context.getString(R.stri\u2026rofile_choice_sex_female)");
            }
        } else {
            name = context.getString(2131886813);
            zg6.d(name, "context.getString(R.stri\u2026_profile_choice_sex_male)");
        }

        return name;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static String escapeBytesLite(am3 input) {
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            byte b = input.b(i);
            switch (b) {
                // Java does not recognize \a or \v, apparently.
                case 0x07:
                    builder.append("\\a");
                    break;
                case '\b':
                    builder.append("\\b");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case 0x0b:
                    builder.append("\\v");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\'':
                    builder.append("\\\'");
                    break;
                case '"':
                    builder.append("\\\"");
                    break;
                default:
                    // Only ASCII characters between 0x20 (space) and 0x7e (tilde) are considered
                    // printable. Everything else is rendered as octal.
                    if (b >= 0x20 && b <= 0x7e) {
                        builder.append((char) b);
                    } else {
                        builder.append('\\');
                        builder.append((char) ('0' + ((b >>> 6) & 3)));
                        builder.append((char) ('0' + ((b >>> 3) & 7)));
                        builder.append((char) ('0' + (b & 7)));
                    }
                    break;
            }
        }
        return builder.toString();
    }

    public static void logBanner(String text) {
        logDebugDisplay("============ " + text + " ============");
    }

    /**
     * Only A..Z change; XOR with 0x20 turns them into lowercase ('A', 0x41, becomes 'a', 0x61).
     * Lowercase and non-ASCII characters stay. Example: "HeLLo" gives "hello". Input without
     * uppercase ASCII is returned as the same instance.
     */
    public static String swapAsciiCase(String input) {
        int length = input.length();
        for (int i = 0; i < length; ++i) {
            if (isUpperAscii(input.charAt(i))) {
                char[] chars = input.toCharArray();
                for (; i < length; ++i) {
                    char c = chars[i];
                    if (isUpperAscii(c)) {
                        chars[i] = (char) (c ^ 0x20);
                    }
                }
                return String.valueOf(chars);
            }
        }
        return input;
    }

    public static <T> void checkFieldSet(T value, Class<T> clazz) {
        if (value == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    public static void logFloat(String name, float value) {
        logDebugDisplay(name + ": " + value);
    }

    public static dm2 fromObjectSimpleName(Object $this$fromObjectSimpleName) {
        return new dm2($this$fromObjectSimpleName.getClass().getSimpleName(), null);
    }

    public static s36 fetchWithDefaults(ApiService service, int id, String first, String second, String third, Integer count, Integer extra, int mask, Object unused) {
        int unusedFlag = mask & 8;
        int unusedFlag2 = mask & 32;
        return service.fetch(id, (mask & 2) != 0 ? null : first, (mask & 4) != 0 ? null : second, null,
            (mask & 16) != 0 ? null : count, null);
    }

    public static void logFloatPair(String name, float f0, float f1) {
        logDebugDisplay(name + ": (" + f0 + ", " + f1 + ")");
    }

    public static final <T extends UpdateItem> void updateAll(ItemsHolder $this$update,
                                                              T... t) {
        zg6.e($this$update, "$this$update");
        zg6.e(t, "t");
        $this$update.update(Utils.asList(t));
    }

    /**
     * Example message: "at index 3".
     */
    public static Object requireNonNullAt(Object object, int index) {
        if (object == null) {
            throw new NullPointerException(StringUtils.concatSized(20, "at index ", index));
        } else {
            return object;
        }
    }

    /**
     * Returns first whenever it is non-null, even if second is null. Throws only when both are
     * null.
     */
    public static <T> T firstNonNull(T first, T second) {
        if (first != null) {
            return first;
        } else if (second != null) {
            return second;
        } else {
           throw new NullPointerException("Both parameters are null");
        }
    }

    public static void logHeadlessError(String str) {
        Log.e("FIAM.Headless", str);
    }

    public static TextNode buildTextNode(CardRepository2 $this$toNode, String text) {
        zg6.e(text, "text");
        return $this$toNode.forText(text).build(text);
    }

    /**
     * Literal copy from the patch stream in chunks of at most 16384 bytes. readFully throws
     * EOFException when the patch is short, which becomes "patch underrun".
     */
    public static void copyPatchData(byte[] patchBuffer, DataInputStream patch, OutputStream out, int len, long outLength) throws IOException {
        if (len < 0) {
            throw new IOException("copyLength negative");
        } else if ((long) len > outLength) {
            throw new IOException("Output length overrun");
        } else {
            while (len > 0) {
                try {
                    int copyLen = Math.min(len, 16384);
                    patch.readFully(patchBuffer, 0, copyLen);
                    out.write(patchBuffer, 0, copyLen);
                    len -= copyLen;
                } catch (EOFException ex) {
                    throw new IOException("patch underrun");
                }
            }
        }
    }

    /**
     * Sets the component to ENABLED unless it already is. An explicit ENABLED state returns at
     * once, and an explicit DISABLED state is overridden. In the default state the manifest
     * decides: a component the manifest marks enabled is left alone. A component not found, or a
     * missing package, is also set to ENABLED.
     */
    public static void disableComponentIfNeeded(PackageManager pkgManager, ComponentName componentName, int additionalFlags) {
        switch (pkgManager.getComponentEnabledSetting(componentName)) {
            case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
                return;
            case PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
                break;
            case PackageManager.COMPONENT_ENABLED_STATE_DEFAULT:
            default:
                String packageName = componentName.getPackageName();
                String componentClassName = componentName.getClassName();
                try {
                    PackageInfo packageInfo =
                        pkgManager.getPackageInfo(
                            packageName,
                            additionalFlags | PackageManager.GET_DISABLED_COMPONENTS);
                    ComponentInfo packageInfoComponent = null;
                    // Search all component types.
                    outerLoop:
                    for (ComponentInfo[] componentInfos :
                        new ComponentInfo[][] {
                            packageInfo.activities, packageInfo.services, packageInfo.providers
                        }) {
                        if (componentInfos != null) {
                            for (ComponentInfo siblingComponentInfo : componentInfos) {
                                if (siblingComponentInfo.name.equals(componentClassName)) {
                                    packageInfoComponent = siblingComponentInfo;
                                    break outerLoop;
                                }
                            }
                        }
                    }
                    if (packageInfoComponent != null) {
                        if (packageInfoComponent.isEnabled()) {
                            return;
                        }
                        break;
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                    break;
                }
                break;
        }
        // DONT_KILL_APP keeps the app's process running when the state changes.
        pkgManager.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Saturates instead of wrapping. Example: 3000000000L gives 2147483647, while a plain cast
     * would give -1294967296.
     */
    public static int longToIntClamped(long value) {
        if (value > (long) Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < (long) Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    public static <T> void checkRequiredFieldSet(T value, Class<T> clazz) {
        if (value == null) {
            // getCanonicalName is null for local and anonymous classes. The message then starts
            // with "null".
            throw new IllegalStateException(String.valueOf(clazz.getCanonicalName()).concat(" must be set"));
        }
    }

    public static <T> void checkFieldSetMessage(T value, Class<T> clazz) {
        if (value == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    /**
     * Signed bytes 0..127 are exactly the ASCII range; every byte with the high bit set is
     * negative.
     */
    public static boolean isAsciiByte(byte b) {
        return b >= 0;
    }

    public static boolean isAsciiByteCopy(byte b) {
        return b >= 0;
    }

    /**
     * Returns whether the byte is not a continuation byte of the form 10xxxxxx.
     */
    public static boolean isContinuationInvalid(byte b) {
        // Continuation bytes 0x80..0xBF are -128..-65 as signed bytes. Any greater value fails,
        // including every ASCII byte.
        return b > (byte) 0xBF;
    }

    public static boolean isContinuationInvalidLite(byte b) {
        return b > (byte) 0xBF;
    }

    public static boolean isUpperAscii(char c) {
        return c >= 'A' && c <= 'Z';
    }

    public static <T> void checkProvidesNonNull(T value) {
        if (value == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Builds a new file from the old file and a patch stream. The patch is a header int, a version
     * byte, then opcodes until 0. Opcodes 1..246 copy that many literal bytes from the patch. 247
     * and 248 copy literal bytes with a u16 or int length. 249..255 copy a range of the old file,
     * with offset/length widths 249 u16/u8, 250 u16/u16, 251 u16/int, 252 int/u8, 253 int/u16, 254
     * int/int and 255 long/int.
     */
    public static void applyPatch(dk2 gzippedOldFile, InputStream patchIs, OutputStream out, long maxFileSize) {
        try {
            byte[] buffer = new byte[16384];
            BufferedInputStream bis = new BufferedInputStream(patchIs, 4096);
            DataInputStream dis = new DataInputStream(bis);

            int magic = dis.readInt();
            // The header must equal this fixed value and is checked before anything is written.
            // Only version 4 is accepted after it.
            if (magic != -771763713) {
                throw new com.google.android.play.core.internal.bq(String.valueOf(String.valueOf("Unexpected magic=")
                        .concat(String.format("%x", magic))));
            }

            int version = dis.read();
            if (version != 4) {
                throw new com.google.android.play.core.internal.bq(StringUtils.concatSized(30, "Unexpected version=", version));
            }

            long outputLength = 0;
            try {
                for (; ; ) {
                    // Check against maxFileSize BEFORE applying the patch.
                    long maxNewBytes = maxFileSize - outputLength;

                    // maxNewBytes is the room left under maxFileSize. Every copy checks its length
                    // against it before writing, so the output never grows past maxFileSize.
                    int opcode = dis.read();
                    // Reaching the end of the stream before opcode 0 means the patch is truncated.
                    if (opcode == -1) {
                        throw new IOException("Patch file overrun");
                    }

                    if (opcode == 0) {
                        break;
                    }

                    int length;
                    long readOffset;
                    switch (opcode) {
                        default:
                            length = opcode;
                            copyPatchData(buffer, dis, out, length, maxNewBytes);
                            break;

                        case 247:
                            length = dis.readUnsignedShort();
                            copyPatchData(buffer, dis, out, length, maxNewBytes);
                            break;

                        case 248:
                            length = dis.readInt();
                            copyPatchData(buffer, dis, out, length, maxNewBytes);
                            break;

                        case 249:
                            readOffset = dis.readUnsignedShort();
                            length = dis.read();
                            // read() returns -1 only at the end of the stream, which is the only
                            // way a u8 length can be negative.
                            if (length != -1) {
                                applyPatchCopy(
                                        buffer,
                                        gzippedOldFile,
                                        out,
                                        readOffset,
                                        length,
                                        maxNewBytes);
                                break;
                            }
                            throw new IOException("Unexpected end of patch");

                        case 250:
                            readOffset = dis.readUnsignedShort();
                            length = dis.readUnsignedShort();
                            applyPatchCopy(
                                    buffer, gzippedOldFile, out, readOffset, length, maxNewBytes);
                            break;

                        case 251:
                            readOffset = dis.readUnsignedShort();
                            length = dis.readInt();
                            applyPatchCopy(
                                    buffer, gzippedOldFile, out, readOffset, length, maxNewBytes);
                            break;

                        case 252:
                            readOffset = dis.readInt();
                            length = dis.read();
                            if (length != -1) {
                                applyPatchCopy(
                                        buffer,
                                        gzippedOldFile,
                                        out,
                                        readOffset,
                                        length,
                                        maxNewBytes);
                                break;
                            }
                            throw new IOException("Unexpected end of patch");

                        case 253:
                            readOffset = dis.readInt();
                            length = dis.readUnsignedShort();
                            applyPatchCopy(
                                    buffer, gzippedOldFile, out, readOffset, length, maxNewBytes);
                            break;

                        case 254:
                            readOffset = dis.readInt();
                            length = dis.readInt();
                            applyPatchCopy(
                                    buffer, gzippedOldFile, out, readOffset, length, maxNewBytes);
                            break;

                        case 255:
                            readOffset = dis.readLong();
                            length = dis.readInt();
                            applyPatchCopy(
                                    buffer, gzippedOldFile, out, readOffset, length, maxNewBytes);
                            break;
                    }

                    // Running total of bytes written; it sets the limit for the next opcode.
                    outputLength += length;
                }

                out.flush();
            } catch (Throwable throwable) {
                // out is flushed on failure too, so bytes already produced reach the stream before
                // the error propagates.
                out.flush();
                throw throwable;
            }

        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Derives a split name from an APK file name. Examples: "base-master.apk" gives "",
     * "base-hdpi_123.apk" gives "config.hdpi", "feature-hdpi.apk" gives "feature.config.hdpi",
     * "feature-master.apk" gives "feature", and "base.apk" gives "base".
     */
    public static String apkSplitName(File apk) {
        if (!apk.getName().endsWith(".apk")) {
            throw new IllegalArgumentException("Non-apk found in splits directory.");
        }

        String apkName = apk.getName();
        String preReplacement = "";
        // Remove the checksum if there is one, e. g. base_1234.apk becomes base.
        apkName = apkName.replaceFirst("(_\\d+)?\\.apk", "");

        if (apkName.equals("base-master")) {
            // Base-master should have no suffix
            return "";
        }

        String preKeyword = "base-";
        if (apkName.startsWith("base-")) {
            // Turn e. g. base-hdpi to config.hdpi
            preReplacement = "config.";
        } else {
            // Turn e. g. feature-hdpi to feature.config.hdpi and drop a trailing .config.master
            apkName = apkName.replace("-", ".config.");
            // In this branch the final replace only strips ".config.master", so
            // "feature.config.master" becomes "feature".
            preKeyword = ".config.master";
        }

        return apkName.replace(preKeyword, preReplacement);
    }

    /**
     * Example: "a", "b" gives "a:b". The capacity counts a null value as the 4 characters of
     * "null".
     */
    public static String joinKeyValue(String key, String value) {
        int keyLength = key.length();
        int valueLength = String.valueOf(value).length();
        return StringUtils.apply2(new StringBuilder(keyLength + 1 + valueLength), key, ":", value);
    }

    /**
     * Example: "a", "b", "c" gives "a:b:c".
     */
    public static String joinThreeKeys(String key1, String key2, String key3) {
        int length1 = key1.length();
        int length2 = String.valueOf(key2).length();
        int length3 = String.valueOf(key3).length();
        StringBuilder builder = new StringBuilder(length1 + 2 + length2 + length3);
        StringUtils.apply3(builder, key1, ":", key2, ":");
        return builder.append(key3).toString();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
