/*
 * Static helpers for byte arithmetic and a MAC tag, argument checks and text formatting, Android
 * views, text spans and intents, RxJava scheduler wiring, and OkHttp client setup. The byte
 * helpers feed each other: poly1305Mac reads its limbs through extractBits and
 * readLittleEndianUnsignedInt and writes its tag with writeLittleEndianInt, while readAllBytes
 * gathers growing buffers and joins them with concatChunks. On the text side, linkifyTextDefaults
 * resolves its defaults and calls linkifyFormattedText, which starts from formatAsHtml, and
 * setCashbackText builds on formatDecimal. Several methods with an int mask parameter, such as
 * throttleDefaults and sendEmail, swap chosen arguments for fixed defaults before delegating.
 * throttle keeps state between calls in ShortDelay.INSTANCE.timestamp.
 */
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

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.maybe.MaybeObserveOn;
import io.reactivex.internal.operators.maybe.MaybeSubscribeOn;
import io.reactivex.internal.operators.observable.ObservableTake;
import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.schedulers.Schedulers;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.OkHttpClient;
import timber.log.Timber;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.components.DependencyCycleException;
import com.redmadrobot.app.extension.URLSpanStyled;
import com.redmadrobot.app.ui.pdfview.PdfViewParameters;
import com.redmadrobot.app.ui.webview.WebViewClientParameters;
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

    /**
     * The exception names the null side of a map entry, and the other side is rendered with
     * String.valueOf. Each StringBuilder capacity is the fixed text length plus the rendered
     * value: "null key in entry: null=" is 24 characters, and "null value in entry: " plus "=null"
     * is 21 + 5 = 26.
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

    /**
     * Formats the token as "Bearer " followed by the token, so "abc" becomes "Bearer abc". A null
     * token fails the Kotlin parameter check with a NullPointerException before any formatting
     * happens.
     */
    public static final String formatBearerToken(String $this$formatAccessToken) {
        Intrinsics.checkNotNullParameter($this$formatAccessToken, "$this$formatAccessToken");
        String result = String.format("Bearer %s", Arrays.copyOf(new Object[]{$this$formatAccessToken}, 1));
        Intrinsics.checkNotNullExpressionValue(result, "java.lang.String.format(format, *args)");
        return result;
    }

    /**
     * Logs at INFO priority (4) under the "FIAM.Display" tag, and only when Log.isLoggable allows
     * that level for the tag.
     */
    public static void logDisplayInfo(String str) {
        if (Log.isLoggable("FIAM.Display", 4)) {
            Log.i("FIAM.Display", str);
        }
    }

    /**
     * Returns the value unchanged so the check can wrap an expression. Capacity 40 is the
     * 29-character " cannot be negative but was: " plus 11, the length of "-2147483648", the
     * longest int text. Example: checkNonNegative(-3, "size") throws "size cannot be negative but
     * was: -3".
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

    /**
     * Both null and an empty list give null rather than "". Otherwise the elements are mapped
     * through ToStringFunction and joined by "," with no spaces, prefix or postfix. The limit is
     * -1, so nothing is cut off and the "..." marker is never added.
     */
    public static final String joinOrNull(List<? extends Object> $this$joinOrNull) {
        return ($this$joinOrNull == null || $this$joinOrNull.isEmpty()) ? null : CollectionsKt.joinToString($this$joinOrNull,
            ",",
            "",
            "",
            -1,
            "...",
            ToStringFunction.INSTANCE
        );
    }

    /**
     * INFO-level counterpart of logDisplayInfo for the "FIAM.Headless" tag.
     */
    public static void logHeadlessInfo(String str) {
        if (Log.isLoggable("FIAM.Headless", 4)) {
            Log.i("FIAM.Headless", str);
        }
    }

    /**
     * The fragment itself is returned so the call can be chained. In the fresh-bundle branch,
     * receiver runs before setArguments, so the bundle is complete when it is attached.
     */
    public static final <T extends Fragment> T withArgs(T t, Function1<? super Bundle, Unit> receiver) {
        Intrinsics.checkNotNullParameter(t, "$this$withArgs");
        Intrinsics.checkNotNullParameter(receiver, "receiver");
        // Without an existing bundle, receiver fills a fresh one, which then becomes the arguments.
        // Otherwise receiver edits the existing bundle in place.
        Bundle it = t.getArguments();
        if (it == null) {
            it = new Bundle();
            receiver.invoke(it);
            t.setArguments(it);
        } else {
            receiver.invoke(it);
        }

        return t;
    }

    /**
     * Returns obj so the check can be used inline; message is passed to the exception as given.
     */
    public static <T> T checkNotNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        } else {
            return obj;
        }
    }

    /**
     * The flags overload of Html.fromHtml exists from API 24 and is passed flag value 63. Earlier
     * versions fall back to the one-argument form.
     */
    public static final Spanned formatAsHtml(String $this$formatAsHtml) {
        Intrinsics.checkNotNullParameter($this$formatAsHtml, "$this$formatAsHtml");
        return Build.VERSION.SDK_INT >= 24
            ? Html.fromHtml($this$formatAsHtml, 63)
            : Html.fromHtml($this$formatAsHtml);
    }

    /**
     * Runs ViewExtensionsKt.makeGone on each argument in order; an empty varargs call does
     * nothing.
     */
    public static final void hideViews(View... views) {
        Intrinsics.checkNotNullParameter(views, "views");

        for (View it : views) {
            ViewExtensionsKt.makeGone(it);
        }
    }

    /**
     * XORs count bytes from buf1 and buf2 into dst with relative get and put, so the positions of
     * all three buffers advance by count. The size check runs before any byte moves, so a rejected
     * call leaves the positions untouched. Example: remaining 4, 4 and 3 with count 4 throws,
     * because dst has room for only 3.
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

    /**
     * Same contract as checkNotNull.
     */
    public static <T> T requireNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        } else {
            return reference;
        }
    }

    /**
     * Formats value as a whole number with the "###,###" grouping and the separator symbols of
     * Locales.INSTANCE.getRUSSIAN(). That text is then passed as the single format argument of a
     * string resource. Example: 1234567 becomes the groups 1, 234 and 567 joined by that locale's
     * grouping separator. For an int input, RoundingMode.DOWN and zero fraction digits change
     * nothing.
     */
    public static final String formatAsMoney(Context $this$formatAsMoney, int value) {
        Intrinsics.checkNotNullParameter($this$formatAsMoney, "$this$formatAsMoney");
        Object[] args = new Object[1];
        DecimalFormat format = new DecimalFormat("###,###", DecimalFormatSymbols.getInstance(Locales.INSTANCE.getRUSSIAN()));
        format.setRoundingMode(RoundingMode.DOWN);
        format.setMinimumFractionDigits(0);
        String formatted = format.format(Integer.valueOf(value));
        Intrinsics.checkNotNullExpressionValue(formatted, "DecimalFormat(MONEY_WITH\u2026  }\n        .format(this)");
        args[0] = formatted;
        String string = $this$formatAsMoney.getString(2131886696, args);
        Intrinsics.checkNotNullExpressionValue(string, "this.getString(R.string.\u2026ext, value.formatValue())");
        return string;
    }

    /**
     * Runs ViewExtensionsKt.makeVisible on each argument in order; an empty varargs call does
     * nothing.
     */
    public static final void showViews(View... views) {
        Intrinsics.checkNotNullParameter(views, "views");

        for (View it : views) {
            ViewExtensionsKt.makeVisible(it);
        }
    }

    /**
     * Returns a new array of length bytes where result[i] = x[xOffset + i] ^ y[yOffset + i];
     * neither input is modified. The bound is written as x.length - length < xOffset so that
     * xOffset + length cannot overflow int. Example: an 8-byte x with xOffset 5 and length 4
     * fails, since 8 - 4 = 4 < 5.
     */
    public static final byte[] xorByteRange(byte[] x, int xOffset, byte[] y, int yOffset, int length) {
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

    /**
     * Same contract as checkNotNull and requireNotNull.
     */
    public static <T> T ensureNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        } else {
            return reference;
        }
    }

    /**
     * Parses the string as HTML, copies the result into a SpannableString, runs Linkify with mask,
     * and then lays a URLSpanStyled over the range of each link so the link carries the
     * removeUnderline and makeBold choices.
     */
    public static final SpannableString linkifyFormattedText(String $this$formatLinkifyText,
                                                             boolean removeUnderline,
                                                             boolean makeBold,
                                                             int mask) {
        Intrinsics.checkNotNullParameter($this$formatLinkifyText, "$this$formatLinkifyText");
        Spanned formatted = formatAsHtml($this$formatLinkifyText);
        if (formatted == null) {
            formatted = SpannableString.valueOf("");
            Intrinsics.checkNotNullExpressionValue(formatted, "SpannableString.valueOf(this)");
        }

        SpannableString resultString = new SpannableString(formatted);
        // With a nonzero mask, Linkify.addLinks first removes the URLSpans already in
        // resultString, including those copied from HTML anchors. That is why textSpans is read
        // from formatted, which still holds the anchors.
        Linkify.addLinks(resultString, mask);

        // urlSpans are the links Linkify just created in resultString from plain-text matches.
        URLSpan[] urlSpans = resultString.getSpans(0, resultString.length(), URLSpan.class);
        URLSpan[] textSpans = formatted.getSpans(0, formatted.length(), URLSpan.class);

        Intrinsics.checkNotNullExpressionValue(urlSpans, "urlSpans");
        for (URLSpan span : urlSpans) {
            int spanEnd = resultString.getSpanEnd(span);
            int spanStart = resultString.getSpanStart(span);
            Intrinsics.checkNotNullExpressionValue(span, "span");
            String url = span.getURL();
            Intrinsics.checkNotNullExpressionValue(url, "span.url");
            // Flag 0 is passed to setSpan, and the styled span covers the same start and end as
            // the URLSpan it mirrors.
            resultString.setSpan(new URLSpanStyled(url, removeUnderline, makeBold),
                spanStart,
                spanEnd,
                0);
        }

        Intrinsics.checkNotNullExpressionValue(textSpans, "textSpans");
        // Re-applies styled spans for the HTML anchor links, using positions taken from formatted.
        // Both strings hold the same characters, so those positions line up in resultString.
        for (URLSpan span : textSpans) {
            int spanEnd = formatted.getSpanEnd(span);
            int spanStart = formatted.getSpanStart(span);
            Intrinsics.checkNotNullExpressionValue(span, "span");
            String url = span.getURL();
            Intrinsics.checkNotNullExpressionValue(url, "span.url");
            resultString.setSpan(new URLSpanStyled(url, removeUnderline, makeBold),
                spanStart,
                spanEnd,
                0);
        }
        return resultString;
    }

    /**
     * Logs the view's previous measured size, measures the view, then logs the new size, both
     * through logFloatPair at debug level. widthBytes and heightBytes are the sizes, and
     * parentWidthBytes and parentHeightBytes are the MeasureSpec modes. A GONE view is measured
     * against size 0 in the given modes.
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
     * XORs two whole arrays. Arrays of different lengths throw instead of being truncated.
     * Example: {0x0F} and {0xFF} give {0xF0}.
     */
    public static final byte[] xorByteArrays(byte[] x, byte[] y) {
        if (x.length != y.length) {
            throw new IllegalArgumentException("The lengths of x and y should match.");
        }
        return xorByteRange(x, 0, y, 0, x.length);
    }

    /**
     * throw null raises a NullPointerException with no message, because Java throws that exception
     * when the thrown reference is null.
     */
    public static <T> T requireNonNullOrThrow(T obj) {
        if (obj == null) {
            throw null;
        } else {
            return obj;
        }
    }

    /**
     * Bit 1 of mask forces removeUnderline to false, bit 2 forces makeBold to true, and bit 4
     * replaces linkMask with 15, which is Linkify.ALL. Example: mask 6 with linkMask 0 links web,
     * email, phone and map text and makes it bold.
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

    /**
     * Measures the width in MeasureSpec mode AT_MOST (-2147483648) and the height in EXACTLY
     * (1073741824); measureViewExactly uses the opposite pairing.
     */
    public static void measureViewAtMost(View v, int widthBytes, int heightBytes) {
        measureView(v, widthBytes, heightBytes, -2147483648, 1073741824);
    }

    /**
     * Collects every fragment that is a DialogFragment into a separate list first, then dismisses each one.
     */
    public static final void closeAllDialogs(Fragment $this$closeAllDialogs, FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter($this$closeAllDialogs, "$this$closeAllDialogs");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Iterable fragments = fragmentManager.getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "fragmentManager.fragments");
        Intrinsics.checkNotNullParameter(fragments, "$this$filterIsInstance");
        Intrinsics.checkNotNullParameter(DialogFragment.class, "klass");
        ArrayList dialogs = new ArrayList<>();
        Intrinsics.checkNotNullParameter(fragments, "$this$filterIsInstanceTo");
        Intrinsics.checkNotNullParameter(dialogs, "destination");
        Intrinsics.checkNotNullParameter(DialogFragment.class, "klass");

        Iterator iterator = fragments.iterator();
        while (iterator.hasNext()) {
            Class<DialogFragment> dialogClass = DialogFragment.class;
            Object element = iterator.next();
            if (dialogClass.isInstance(element)) {
                dialogs.add(element);
            }
        }

        for (DialogFragment dialog : (ArrayList<DialogFragment>) dialogs) {
            dialog.dismiss();
        }
    }

    /**
     * Formats with grouping and truncates toward zero through RoundingMode.DOWN. With showCents,
     * the pattern "###,###.##" plus a minimum of 2 fraction digits gives exactly two decimals:
     * 12.349 shows 12 with 34 hundredths, and 5 shows 5 with 00. Without showCents, 12.9 shows 12.
     * usePlusSign sets "+" as the positive prefix, which also applies to zero, giving "+0". The
     * negative prefix stays "-".
     */
    public static final String formatDecimal(double amount,
                                             boolean usePlusSign,
                                             boolean showCents) {
        String format = showCents ? "###,###.##" : "###,###";

        DecimalFormat decimalFormat = new DecimalFormat(format,
            DecimalFormatSymbols.getInstance(Locales.INSTANCE.getRUSSIAN()));
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        if (showCents) {
            decimalFormat.setMinimumFractionDigits(2);
        }

        if (usePlusSign) {
            decimalFormat.setPositivePrefix("+");
        }

        String result = decimalFormat.format(amount);
        Intrinsics.checkNotNullExpressionValue(result, "DecimalFormat(format, De\u2026            .format(this)");
        return result;
    }

    public static void measureViewExactly(View v, int widthBytes, int heightBytes) {
        // Measures the width in mode EXACTLY and the height in AT_MOST.
        measureView(v, widthBytes, heightBytes, 1073741824, -2147483648);
    }

    /**
     * Pads a partial block to 16 bytes: the input bytes, then 0x80, then the zeros left by
     * Arrays.copyOf. Example: {0x01, 0x02} becomes 01 02 80 followed by 13 zero bytes. A 16-byte
     * input is rejected because it leaves no room for the 0x80 marker.
     */
    public static byte[] padBlock(byte[] x) {
        if (x.length >= 16) {
            throw new IllegalArgumentException("x must be smaller than a block.");
        }
        byte[] output = Arrays.copyOf(x, 16);
        output[x.length] = (byte) 0x80;
        return output;
    }

    /**
     * Does a literal, case-sensitive replacement of each "\n" with "<br>". A "\r" is kept, so
     * "a\r\nb" becomes "a\r<br>b".
     */
    public static final String replaceNewlinesWithBr(String $this$formatWithHtmlNewLineTag) {
        Intrinsics.checkNotNullParameter($this$formatWithHtmlNewLineTag, "$this$formatWithHtmlNewLineTag");
        return StringsKt.replace($this$formatWithHtmlNewLineTag, "\n", "<br>", false);
    }

    /**
     * Returns the receiver unchanged so the call can be chained; action runs only when the
     * receiver is true.
     */
    public static final boolean runIfTrue(boolean $this$runIfTrue, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        if ($this$runIfTrue) {
            action.invoke();
        }
        return $this$runIfTrue;
    }

    /**
     * Builds an array of totalLen bytes from the queue's chunks in order, removing each chunk it
     * uses. The queue must supply enough bytes, or remove throws NoSuchElementException. Example:
     * chunks of 128 and 512 bytes with totalLen 200 copy all 128 bytes of the first, then 72 from
     * the second.
     */
    public static byte[] concatChunks(Queue<byte[]> chunks, int totalLen) {
        if (chunks.isEmpty()) {
            return new byte[0];
        }

        // Typical path: we expect data to be returned in a single chunk.
        byte[] result = chunks.remove();
        if (result.length == totalLen) {
            return result;
        }

        // The remaining calls are more expensive. They are triggered only with large inputs.
        int remaining = totalLen - result.length;
        // Arrays.copyOf also truncates. When the first chunk is longer than totalLen, for example
        // 128 bytes with totalLen 50, remaining is -78, the loop is skipped, and the first 50
        // bytes are returned.
        result = Arrays.copyOf(result, totalLen);
        while (remaining > 0) {
            byte[] chunk = chunks.remove();
            int copyLen = Math.min(remaining, chunk.length);

            System.arraycopy(chunk, 0, result, totalLen - remaining, copyLen);
            remaining -= copyLen;
        }
        return result;
    }

    /**
     * Picks two URL string resources from the ordinal of PushPlatform.Companion.detect(). Ordinal
     * 0 tries 2131886292 and falls back to 2131886291, ordinal 1 uses 2131886295 for both, and any
     * other ordinal throws NoWhenBranchMatchedException. If no activity handles the first VIEW
     * intent, it retries once with the fallback; a second ActivityNotFoundException is not caught.
     */
    public static final void openHelpUrl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int ordinal = PushPlatform.Companion.detect().ordinal();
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

        int fallbackOrdinal = PushPlatform.Companion.detect().ordinal();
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
     * Computes a 16-byte Poly1305-style tag over data with a 32-byte key. Key bytes 0..15 give r,
     * clamped by the masks below, and bytes 16..31 give s, which is added at the end. Arithmetic
     * is modulo 2^130 - 5 in five 26-bit limbs held in longs, so each product stays under about
     * 2^55 and sums of five fit in a long. Empty data skips the loop and leaves h at 0, so the tag
     * equals s.
     */
    public static byte[] poly1305Mac(byte[] key, byte[] data) {
        if (key.length != 32) {
            throw new IllegalArgumentException("The key length in bytes must be 32.");
        }

        // Clamped r, split into 26-bit limbs.
        long r0 = extractBits(key, 0, 0) & 0x3ffffffL;
        long r1 = extractBits(key, 3, 2) & 0x3ffff03L;
        long r2 = extractBits(key, 6, 4) & 0x3ffc0ffL;
        long r3 = extractBits(key, 9, 6) & 0x3f03fffL;
        long r4 = extractBits(key, 12, 8) & 0xfffffL;

        // Because 2^130 is congruent to 5 modulo 2^130 - 5, a partial product landing at limb
        // index 5 or above wraps to a low limb multiplied by 5; s1..s4 hold those precomputed
        // factors.
        long s1 = r1 * 5L;
        long s2 = r2 * 5L;
        long s3 = r3 * 5L;
        long s4 = r4 * 5L;

        byte[] block = new byte[17];
        long h1 = 0L;
        int i = 0;
        long h2 = 0L;
        long h3 = 0L;
        long h4 = 0L;
        long h0 = 0L;
        while (i < data.length) {
            int length = Math.min(16, data.length - i);
            System.arraycopy(data, i, block, 0, length);
            // The appended 1 byte marks the block's length. A full block sets bit 128 through
            // block[16], and a short block of n bytes sets bit 8n.
            block[length] = 1;
            if (length != 16) {
                // Fill the block up with zeroes.
                length++;
                Arrays.fill(block, length, 17, (byte) 0);
            }

            long a0 = extractBits(block, 0, 0) + h0;
            long a1 = extractBits(block, 3, 2) + h1;
            long a2 = extractBits(block, 6, 4) + h2;
            long a3 = extractBits(block, 9, 6) + h3;
            // block[16] << 24 puts the marker bit at 104 + 24 = 128, above the 128 data bits
            // covered by the first four limbs and the low 24 bits of this one.
            long a4 = h4 + (extractBits(block, 12, 8) | block[16] << 24);

            // h = (h + block) * r, with carries.
            long d0 = a4 * s1 + (a3 * s2 + (a2 * s3 + (a1 * s4 + a0 * r0)));
            long d1 = a4 * s2 + (a3 * s3 + (a2 * s4 + (a1 * r0 + a0 * r1))) + (d0 >> 26);
            long d2 = a4 * s3 + (a3 * s4 + (a2 * r0 + (a1 * r1 + a0 * r2))) + (d1 >> 26);
            long d3 = a4 * s4 + (a3 * r0 + (a2 * r1 + (a1 * r2 + a0 * r3))) + (d2 >> 26);
            long d4 = a4 * r0 + (a3 * r1 + (a2 * r2 + (a1 * r3 + a0 * r4))) + (d3 >> 26);
            h4 = d4 & 0x3ffffffL;
            // The carry d4 >> 26 counts multiples of 2^130, so it folds back into limb 0 times 5.
            // Limb 0's own carry then goes into h1, which can leave h1 slightly above 26 bits
            // until the next round.
            long carry = (d4 >> 26) * 5L + (d0 & 0x3ffffffL);
            i += 16;
            h2 = d2 & 0x3ffffffL;
            h3 = d3 & 0x3ffffffL;
            h0 = carry & 0x3ffffffL;
            h1 = (d1 & 0x3ffffffL) + (carry >> 26);
        }

        // Fully carry h.
        long c2 = h2 + (h1 >> 26);
        long g2 = c2 & 0x3ffffffL;
        long c3 = h3 + (c2 >> 26);
        long g3 = c3 & 0x3ffffffL;
        long c4 = h4 + (c3 >> 26);
        long g4 = c4 & 0x3ffffffL;
        // The top carry again folds into limb 0 times 5. This leaves g0..g4 as a 130-bit value
        // that may still be at or above p.
        long c0 = (c4 >> 26) * 5L + h0;
        long g0 = c0 & 0x3ffffffL;
        long g1 = (h1 & 0x3ffffffL) + (c0 >> 26);

        // Compute h - p and pick it branch-free when it is not negative.
        long t0 = g0 + 5L;
        long t1 = (t0 >> 26) + g1;
        long t2 = g2 + (t1 >> 26);
        long t3 = g3 + (t2 >> 26);
        // Subtracting 67108864, which is 2^26, from the top limb subtracts 2^130, so t = g + 5 -
        // 2^130 = g - p. t4 is negative exactly when g < p.
        long t4 = g4 + (t3 >> 26) - 67108864L;
        // mask is all ones when g < p, which selects g, and zero otherwise, which selects g - p.
        // The choice is made with bit operations instead of a branch.
        long mask = t4 >> 63;
        long notMask = ~mask;
        long f1 = (g1 & mask) | (t1 & 0x3ffffffL & notMask);
        long f2 = (g2 & mask) | (t2 & 0x3ffffffL & notMask);
        long f3 = (g3 & mask) | (t3 & 0x3ffffffL & notMask);

        // mac = h + s, 32 bits at a time.
        long m0 = readLittleEndianUnsignedInt(key, 16)
            + (((g0 & mask) | (t0 & 0x3ffffffL & notMask) | (f1 << 26)) & 0xffffffffL);
        // The 26-bit limbs are repacked into 32-bit words: word 1, for example, takes f1 from bit
        // 6 up, ORed with f2 shifted left 20. Each word's carry, m >> 32, feeds the next word, and
        // the carry out of m3 is dropped, so the sum is taken modulo 2^128.
        long m1 = readLittleEndianUnsignedInt(key, 20) + (((f1 >> 6) | (f2 << 20)) & 0xffffffffL) + (m0 >> 32);
        long m2 = readLittleEndianUnsignedInt(key, 24) + (((f2 >> 12) | (f3 << 14)) & 0xffffffffL) + (m1 >> 32);
        long m3 = (readLittleEndianUnsignedInt(key, 28)
            + (((f3 >> 18) | (((g4 & mask) | (t4 & notMask)) << 8)) & 0xffffffffL) + (m2 >> 32)) & 0xffffffffL;

        // The four words are written little-endian, m0 first.
        byte[] output = new byte[16];
        writeLittleEndianInt(output, m0 & 0xffffffffL, 0);
        writeLittleEndianInt(output, m1 & 0xffffffffL, 4);
        writeLittleEndianInt(output, m2 & 0xffffffffL, 8);
        writeLittleEndianInt(output, m3, 12);

        return output;
    }

    /**
     * Same as getColorCompat, but takes the context from requireContext, which throws
     * IllegalStateException when the fragment is not attached.
     */
    public static final int getFragmentColor(Fragment $this$getColor, int id) {
        Intrinsics.checkNotNullParameter($this$getColor, "$this$getColor");
        return ContextCompat.getColor($this$getColor.requireContext(), id);
    }

    /**
     * Navigates to "PDF_VIEW" with the title, the url and the optional alert message, then reports
     * a "screen_view" analytics event. The event bundle holds "screen_name" from one string
     * resource, plus one entry keyed by another string resource whose value is url. The event is
     * skipped when SharedRegistry.instance is null.
     */
    public static final void openPdfScreen(Router $this$openPdfViewFragment,
                                           String url,
                                           int titleId,
                                           Integer alertMessage,
                                           Context context) {
        Intrinsics.checkNotNullParameter($this$openPdfViewFragment, "$this$openPdfViewFragment");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(context, "context");
        $this$openPdfViewFragment.navigateTo("PDF_VIEW", new PdfViewParameters(
            titleId,
            url,
            alertMessage
        ));
        String eventName = context.getString(2131886289);
        String eventParamName = context.getString(2131886288);
        Map params = MapsKt.mapOf(new Pair<>(eventParamName, url));
        Bundle bundle = new Bundle();
        if (eventName != null) {
            bundle.putString("screen_name", eventName);
        }
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            bundle.putString((String) entry.getKey(), (String) entry.getValue());
        }

        Intrinsics.checkNotNullParameter("screen_view", "name");
        AnalyticsTracker tracker = SharedRegistry.instance;
        if (tracker != null) {
            tracker.logEvent("screen_view", bundle);
        }
    }

    /**
     * Concatenates the arrays in argument order into a new one. The overflow check runs before
     * each addition so the int total cannot wrap; for example, lengths 3, 0 and 5 give 8 bytes. A
     * total above Integer.MAX_VALUE raises GeneralSecurityException, which sneakyThrow rethrows
     * even though the method declares no checked exception.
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

    /**
     * Resolves a color resource id to an ARGB int through ContextCompat.
     */
    public static final int getColorCompat(Context $this$getColorCompat, int id) {
        Intrinsics.checkNotNullParameter($this$getColorCompat, "$this$getColorCompat");
        return ContextCompat.getColor($this$getColorCompat, id);
    }

    /**
     * When no app handles the VIEW intent, the failure is logged through Timber and swallowed, so
     * the caller gets no signal.
     */
    public static final void openUrl(Context $this$openUrl, String url) {
        Intrinsics.checkNotNullParameter($this$openUrl, "$this$openUrl");
        Intrinsics.checkNotNullParameter(url, "url");

        try {
            $this$openUrl.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Object[] args = new Object[0];
            Timber.e(e, "Can't open uri", args);
        }
    }

    // Emits the remaining count once per period, starting right away.
    public static Observable timerObservable(long count, long period, TimeUnit timeUnit, int mask) {
        // Bit 2 of mask sets the period to 1 and bit 4 sets the unit to SECONDS, so mask 6 ticks
        // once a second.
        long interval = (mask & 2) != 0 ? 1L : period;
        TimeUnit unit = (mask & 4) != 0 ? TimeUnit.SECONDS : timeUnit;

        Intrinsics.checkNotNullParameter(unit, "timeUnit");
        // interval emits 0, 1, 2, ... on the computation scheduler with no initial delay, and
        // take(count) stops after count items. A count of 0 completes with no items, and a
        // negative count is rejected below before anything subscribes.
        Observable source = Observable.interval(0L, interval, unit, Schedulers.computation());
        if (count < 0L) {
            throw new IllegalArgumentException("count >= 0 required but it was " + count);
        }

        Observable result = new ObservableTake<>(source, count).map(new RemainingTimeMapper(count));
        Intrinsics.checkNotNullExpressionValue(result, "Observable.interval(INIT\u2026- it - TIMER_CORRECTION }");
        return result;
    }

    /**
     * Opens url as a Custom Tab by setting the support library's intent extras by hand. Mask bits
     * 4, 8 and 16 replace colorRes, secondaryColorRes and onError with defaults, the last being
     * UnitAction.INSTANCE. If no activity handles the intent, onErrorAction runs instead of an
     * exception propagating.
     */
    public static void openCustomTab(Context context, String url, int colorRes, int secondaryColorRes, Function0 onError, int mask) {
        if ((mask & 4) != 0) {
            colorRes = 2131099669;
        }

        if ((mask & 8) != 0) {
            secondaryColorRes = 2131099650;
        }

        Function0 onErrorAction;
        if ((mask & 16) != 0) {
            onErrorAction = UnitAction.INSTANCE;
        } else {
            onErrorAction = onError;
        }

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(onErrorAction, "onError");

        try {
            Intent newIntent = new Intent("android.intent.action.VIEW");
            newIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);

            // ORing in 0xff000000 makes the toolbar color fully opaque, whatever alpha the color
            // resource has.
            Integer primaryColor = ContextCompat.getColor(context, colorRes) | 0xff000000;
            Integer secondaryColor = ContextCompat.getColor(context, secondaryColorRes);

            // The enter animation goes as the ActivityOptions bundle passed to startActivity. The
            // exit animation goes in an extra, for the browser to play when the tab closes.
            Bundle enterAnimationsBundle = ActivityOptions.makeCustomAnimation(context,
                R.anim.slide_in_right,
                R.anim.slide_out_left).toBundle();
            newIntent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                ActivityOptions.makeCustomAnimation(context,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right).toBundle());
            newIntent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true);
            newIntent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);

            // The SESSION extra has to be present, even holding a null binder, for a browser to
            // treat the VIEW intent as a Custom Tab. It is added only when it is missing.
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
            ContextCompat.startActivity(context, newIntent, enterAnimationsBundle);
        } catch (ActivityNotFoundException e) {
            onErrorAction.invoke();
        }
    }

    /**
     * Wraps onClick, color and font into a ClickableTextSpan; font may be null, as
     * createClickableWord passes.
     */
    public static final ClickableSpan createClickableSpan(Function1<? super View, Unit> onClick,
                                                          int color,
                                                          Typeface font) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        return new ClickableTextSpan(onClick, color, font);
    }

    /**
     * Reads the display height in pixels from the fragment's Resources.
     */
    public static final int getScreenHeightInPx(Fragment $this$getScreenHeightInPx) {
        Intrinsics.checkNotNullParameter($this$getScreenHeightInPx, "$this$getScreenHeightInPx");
        Resources resources = $this$getScreenHeightInPx.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        return resources.getDisplayMetrics().heightPixels;
    }

    /**
     * Navigates to "WEB_VIEW" with WebViewParameters built from titleId and url, plus fixed flags
     * and PurchaseType.UNDEFINED. It then logs the same kind of "screen_view" event as
     * openPdfScreen, with a different string resource as the screen name.
     */
    public static void openWebViewScreen(Router $this$openWebViewFragment,
                                         Context context,
                                         String url,
                                         int titleId,
                                         Integer showContext,
                                         int mask) {
        int unusedFlag = mask & 8;
        Intrinsics.checkNotNullParameter($this$openWebViewFragment, "$this$openWebViewFragment");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        $this$openWebViewFragment.navigateTo("WEB_VIEW", new WebViewInfo(new WebViewParameters(
            titleId,
            url,
            false,
            true,
            null,
            PurchaseType.UNDEFINED
        ), new WebViewClientParameters()));
        String eventName = context.getString(2131886290);
        String eventParamName = context.getString(2131886288);
        Map params = MapsKt.mapOf(new Pair<>(eventParamName, url));
        Bundle bundle = new Bundle();
        if (eventName != null) {
            bundle.putString("screen_name", eventName);
        }
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            bundle.putString((String) entry.getKey(), (String) entry.getValue());
        }
        Intrinsics.checkNotNullParameter("screen_view", "name");
        AnalyticsTracker tracker = SharedRegistry.instance;
        if (tracker != null) {
            tracker.logEvent("screen_view", bundle);
        }
    }

    /**
     * Builds text in which the first occurrence of clickableWord becomes a span from
     * createClickableSpan. Example: "Read the terms now" with "terms" gives "Read the ", then a
     * clickable "terms", then " now". If the word is absent, both substring calls fall back to the
     * whole string, so "abc" with "x" yields "abc" + "x" + "abc".
     */
    public static final SpannableStringBuilder createClickableWord(String $this$createClickableWord,
                                                                   String clickableWord,
                                                                   Function1<? super View, Unit> onClick,
                                                                   int color) {
        Intrinsics.checkNotNullParameter($this$createClickableWord, "$this$createClickableWord");
        Intrinsics.checkNotNullParameter(clickableWord, "clickableWord");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        ClickableSpan span = createClickableSpan(new ClickListenerAdapter($this$createClickableWord,
            onClick,
            color,
            clickableWord), color, null);

        builder.append(StringsKt.substringBefore($this$createClickableWord, clickableWord, $this$createClickableWord));
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either edge does
        // not join the span.
        builder.append(clickableWord, span, 33);
        builder.append(StringsKt.substringAfter($this$createClickableWord, clickableWord, $this$createClickableWord));

        return builder;
    }

    /**
     * Walks the cause chain starting from throwable. If any link is an UnknownHostException, it
     * returns "". Otherwise, once getCause reaches null, it returns the full printed stack trace
     * of the original throwable.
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

    /**
     * Returns the gap between the top of the window's visible display frame and the top of the
     * android.R.id.content view. requireActivity throws IllegalStateException when the fragment is
     * not attached.
     */
    public static final int getStatusBarHeight(Fragment $this$getStatusBarHeight) {
        Intrinsics.checkNotNullParameter($this$getStatusBarHeight, "$this$getStatusBarHeight");
        Rect r = new Rect();

        Activity activity = $this$getStatusBarHeight.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        Window window = activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "requireActivity().window");
        window.getDecorView().getWindowVisibleDisplayFrame(r);

        int topOfContent = r.top;

        View contentViewRoot = window.findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(contentViewRoot, "window.findViewById<View\u2026indow.ID_ANDROID_CONTENT)");

        int topOfContentRoot = contentViewRoot.getTop();
        return topOfContent - topOfContentRoot;
    }

    /**
     * throttleClick with mask 3 replaces the 0 interval with 300 and the null onThrottled with
     * UnitAction3.INSTANCE before the listener is installed.
     */
    public static final ImageView createImageView(Context $this$createImageView,
                                                  int resId,
                                                  Function0<Unit> action) {
        Intrinsics.checkNotNullParameter($this$createImageView, "$this$createImageView");
        Intrinsics.checkNotNullParameter(action, "action");
        ImageView imageView = new ImageView($this$createImageView);
        imageView.setImageResource(resId);
        imageView.setBackgroundResource(2131231419);
        throttleClick(imageView, 0L, null, action, 3);
        return imageView;
    }

    /**
     * Returns the "from" extra only when it starts with "/topics/"; for example, "/topics/news" is
     * returned, while any other value or a missing extra gives null.
     */
    public static String getTopicFromBundle(Bundle extras) {
        String from = extras.getString("from");
        return from != null && from.startsWith("/topics/") ? from : null;
    }

    /**
     * Shifts the 16-byte block left by one bit as a big-endian number, carrying each byte's top
     * bit into the byte before it. Because byte is signed, value[0] >> 7 is -1 when the top bit is
     * set and 0 otherwise, so the final XOR applies 0x87 to the last byte exactly when a bit was
     * shifted out.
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
                // Masking with 0x01 keeps just the next byte's top bit, whatever sign extension
                // the shift produced.
                output[i] |= (byte) ((value[i + 1] >> 7) & 0x01);
            }
        }
        output[15] ^= (byte) (((value[0] >> 7) & 0x87));
        return output;
    }

    /**
     * Decodes two hex digits per byte, high digit first. Character.digit accepts both cases, so
     * "0aFF" gives {10, -1}. An odd length or a non-hex character throws IllegalArgumentException,
     * and "" gives an empty array.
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
     * A null list gives UNKNOWN. Otherwise, the presence of CardType.SUPREME decides between
     * SUPREME and DEFAULT, so an empty list is DEFAULT.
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
     * Sums the top and bottom margins. Layout params that are null or not MarginLayoutParams count
     * as 0.
     */
    public static final int getVerticalMargins(View $this$getVerticalMargins) {
        Intrinsics.checkNotNullParameter($this$getVerticalMargins, "$this$getVerticalMargins");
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
     * Reads 8 little-endian bytes and reinterprets their bits as an IEEE 754 double.
     */
    public static double readDouble(byte[] data, int position) {
        return Double.longBitsToDouble(readLittleEndianLong(data, position));
    }

    /**
     * buffer[offset] is the lowest byte, and & 255 stops each byte from sign-extending. For
     * example, 01 00 00 00 is 1 and four 0xFF bytes are -1. offset + 3 must lie inside buffer.
     */
    public static int readLittleEndianInt(byte[] buffer, int offset) {
        return (buffer[offset] & 255)
            | ((buffer[offset + 1] & 255) << 8)
            | ((buffer[offset + 2] & 255) << 16)
            | ((buffer[offset + 3] & 255) << 24);
    }

    /**
     * True when either the coarse or the fine location permission is granted; 0 is
     * PackageManager.PERMISSION_GRANTED.
     */
    public static final boolean hasLocationPermission(Context $this$hasLocationPermission) {
        Intrinsics.checkNotNullParameter($this$hasLocationPermission, "$this$hasLocationPermission");
        return ContextCompat.checkSelfPermission($this$hasLocationPermission, "android.permission.ACCESS_COARSE_LOCATION") == 0
            || ContextCompat.checkSelfPermission($this$hasLocationPermission,
            "android.permission.ACCESS_FINE_LOCATION") == 0;
    }

    /**
     * subscribeOn starts the upstream work on the provider's computation scheduler, and observeOn
     * delivers completion or error on its main scheduler.
     */
    public static final Completable schedulersComputationToMain(Completable $this$schedulersComputationToMain, SchedulersProvider provider) {
        Intrinsics.checkNotNullParameter($this$schedulersComputationToMain, "$this$schedulersComputationToMain");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Completable result = $this$schedulersComputationToMain.subscribeOn(provider.computation()).observeOn(provider.main());
        Intrinsics.checkNotNullExpressionValue(result, "subscribeOn(provider.com\u2026On(provider.main())");
        return result;
    }

    /**
     * Each byte is cast to long before shifting, so the bytes at offset + 4 and above land in bits
     * 32..63 instead of wrapping within an int.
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
     * Adds hash codes with int wraparound and counts null as 0. The sum does not depend on
     * iteration order, which matches the Set.hashCode contract.
     */
    public static int hashCodeSum(Set<?> self) {
        int sum = 0;
        for (Object v : self) {
            int code = v == null ? 0 : v.hashCode();
            sum = sum + code;
        }
        return sum;
    }

    /**
     * Same wiring as schedulersComputationToMain, but subscribes on the io scheduler.
     */
    public static final Completable schedulersIoToMainSingle(Completable $this$schedulersIoToMain, SchedulersProvider provider) {
        Intrinsics.checkNotNullParameter($this$schedulersIoToMain, "$this$schedulersIoToMain");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Completable result = $this$schedulersIoToMain.subscribeOn(provider.io()).observeOn(provider.main());
        Intrinsics.checkNotNullExpressionValue(result, "subscribeOn(provider.io(\u2026On(provider.main())");
        return result;
    }

    /**
     * Reads 4 little-endian bytes and reinterprets their bits as a float.
     */
    public static float readFloat(byte[] data, int position) {
        return Float.intBitsToFloat(readLittleEndianInt(data, position));
    }

    /**
     * Subscribes on io and observes on main for a Flowable.
     */
    public static final <T> Flowable<T> schedulersIoToMainObservable(Flowable<T> $this$schedulersIoToMain, SchedulersProvider provider) {
        Intrinsics.checkNotNullParameter($this$schedulersIoToMain, "$this$schedulersIoToMain");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Flowable<T> result = $this$schedulersIoToMain.subscribeOn(provider.io()).observeOn(provider.main());
        Intrinsics.checkNotNullExpressionValue(result, "subscribeOn(provider.io(\u2026On(provider.main())");
        return result;
    }

    /**
     * Inflates layoutId with this ViewGroup as the parent, so its layout params apply; bit 2 of
     * mask forces attachToRoot to false. When attachToRoot is true, LayoutInflater returns the
     * parent rather than the inflated view.
     */
    public static View inflateView(ViewGroup $this$inflateView, int layoutId, boolean attachToRoot, int mask) {
        if ((mask & 2) != 0) {
            attachToRoot = false;
        }

        Intrinsics.checkNotNullParameter($this$inflateView, "$this$inflate");
        View view = LayoutInflater.from($this$inflateView.getContext()).inflate(layoutId,
            $this$inflateView,
            attachToRoot);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont\u2026tRes, this, attachToRoot)");
        return view;
    }

    /**
     * Builds MaybeSubscribeOn and MaybeObserveOn directly, which has the same effect as
     * subscribeOn(io).observeOn(main). A null scheduler throws NullPointerException with
     * "scheduler is null".
     */
    public static final <T> Maybe<T> schedulersIoToMainMaybe(Maybe<T> $this$schedulersIoToMain, SchedulersProvider provider) {
        Intrinsics.checkNotNullParameter($this$schedulersIoToMain, "$this$schedulersIoToMain");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Scheduler ioScheduler = provider.io();
        ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
        MaybeSubscribeOn subscribed = new MaybeSubscribeOn<>($this$schedulersIoToMain, ioScheduler);
        Scheduler mainScheduler = provider.main();
        ObjectHelper.requireNonNull(mainScheduler, "scheduler is null");
        MaybeObserveOn observed = new MaybeObserveOn<>(subscribed, mainScheduler);
        Intrinsics.checkNotNullExpressionValue(observed, "subscribeOn(provider.io(\u2026On(provider.main())");
        return observed;
    }

    /**
     * Subscribes on io and observes on main for an Observable.
     */
    public static final <T> Observable<T> schedulersIoToMainFlowable(Observable<T> $this$schedulersIoToMain, SchedulersProvider provider) {
        Intrinsics.checkNotNullParameter($this$schedulersIoToMain, "$this$schedulersIoToMain");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Observable<T> result = $this$schedulersIoToMain.subscribeOn(provider.io()).observeOn(provider.main());
        Intrinsics.checkNotNullExpressionValue(result, "subscribeOn(provider.io(\u2026On(provider.main())");
        return result;
    }

    /**
     * Compares the java.vendor system property with the vendor string of the Android runtime.
     */
    public static boolean isAndroidVm() {
        return "The Android Project".equals(System.getProperty("java.vendor"));
    }

    /**
     * Subscribes on io and observes on main for a Single.
     */
    public static final <T> Single<T> schedulersIoToMainSingleAlt(Single<T> $this$schedulersIoToMain, SchedulersProvider provider) {
        Intrinsics.checkNotNullParameter($this$schedulersIoToMain, "$this$schedulersIoToMain");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Single<T> result = $this$schedulersIoToMain.subscribeOn(provider.io()).observeOn(provider.main());
        Intrinsics.checkNotNullExpressionValue(result, "subscribeOn(provider.io(\u2026On(provider.main())");
        return result;
    }

    public static boolean isNullOrEmpty(CharSequence $this$isNullOrEmpty) {
        return $this$isNullOrEmpty == null || $this$isNullOrEmpty.length() == 0;
    }

    /**
     * Opens a chooser titled title over apps that handle SENDTO with a "mailto:" URI, addressed to
     * email alone and with the given subject; the body is added only when content is non-null.
     * Mask bit 16 drops content and bit 64 uses UnitAction.INSTANCE for onError, which runs when
     * no activity matches.
     */
    public static void sendEmail(Context context, String title, String email, String subject, String content, String alertTextRes, Function0 onError, int mask) {
        if ((mask & 16) != 0) {
            content = null;
        }

        int unusedFlag = mask & 32;

        if ((mask & 64) != 0) {
            onError = UnitAction.INSTANCE;
        }

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "titleForChooser");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(subject, "subject");
        Intrinsics.checkNotNullParameter(onError, "onError");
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
     * Null and whitespace-only strings both give false.
     */
    public static final boolean isNotBlank(String $this$isNotBlank) {
        return !StringsKt.isBlank($this$isNotBlank == null ? "" : $this$isNotBlank);
    }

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
            Typeface typeface = ResourcesCompat.getFont($this$setCashbackText.getContext(), 2131296260);
            if (typeface == null) {
                String message = "can't load font".toString();
                throw new IllegalStateException(message);
            }

            Intrinsics.checkNotNullExpressionValue(typeface, "ResourcesCompat.getFont(\u2026 error(\"can't load font\")");
            span = new TypefaceSpan2(typeface);
        } else {
            span = typefaceSpan;
        }

        Intrinsics.checkNotNullParameter($this$setCashbackText, "$this$setCashbackText");
        Intrinsics.checkNotNullParameter(span, "typefaceSpan");
        $this$setCashbackText.setText(new SpannableStringBuilder().append(formatDecimal(value,
            usePlusSign,
            showCents)).append(" \u20bd", span, 33));
    }

    /**
     * True for these five java.net types and their subclasses. Causes wrapped inside another
     * exception are not examined.
     */
    public static final boolean isNetworkError(Throwable throwable) {
        return throwable instanceof ConnectException ||
            throwable instanceof SocketException ||
            throwable instanceof SocketTimeoutException ||
            throwable instanceof UnknownHostException ||
            throwable instanceof ProtocolException;
    }

    /**
     * Builds an SSLContext around the single trustManager, installs its socket factory, and sets
     * AllowedHostsVerifier(serverUrls) as the hostname verifier. trustManager must be an
     * X509TrustManager, or the cast throws ClassCastException. Exceptions from SSLContext, checked
     * ones included, are rethrown through sneakyThrow.
     */
    public static void setSslPinningOkHttpFactory(OkHttpClientFactory configurator,
                                                  OkHttpClient.Builder $this$setSslPinningOkHttpFactory,
                                                  TrustManager trustManager,
                                                  List<String> serverUrls) {
        try {
            Intrinsics.checkNotNullParameter($this$setSslPinningOkHttpFactory, "$this$setSslPinningOkHttpFactory");
            Intrinsics.checkNotNullParameter(trustManager, "trustManager");
            Intrinsics.checkNotNullParameter(serverUrls, "serverUrls");
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            Intrinsics.checkNotNullExpressionValue(sslContext, "sslContext");
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            Intrinsics.checkNotNullExpressionValue(socketFactory, "sslContext.socketFactory");
            $this$setSslPinningOkHttpFactory.sslSocketFactory(socketFactory, (X509TrustManager) trustManager);
            $this$setSslPinningOkHttpFactory.hostnameVerifier(new AllowedHostsVerifier(serverUrls));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * All three timeouts are set in seconds. OkHttp treats 0 as no timeout.
     */
    public static void setupTimeouts(OkHttpClient.Builder $this$setupTimeOut, long connect, long read, long write) {
        Intrinsics.checkNotNullParameter($this$setupTimeOut, "$this$setupTimeOut");
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        $this$setupTimeOut.connectTimeout(connect, unit);
        TimeUnit readUnit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(readUnit, "unit");
        $this$setupTimeOut.readTimeout(read, readUnit);
        TimeUnit writeUnit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(writeUnit, "unit");
        $this$setupTimeOut.writeTimeout(write, writeUnit);
    }

    /**
     * A card counts as supreme when its product ids contain CardType.SUPREME, as decided by
     * isSupremeType.
     */
    public static final boolean isUserSupreme(Card $this$isUserSupreme) {
        Intrinsics.checkNotNullParameter($this$isUserSupreme, "$this$isUserSupreme");
        return isSupremeType($this$isUserSupreme.getCardProductIds());
    }

    /**
     * Mask bit 1 sets connect to 5 seconds, bit 2 sets read to 30 and bit 4 sets write to 10, then
     * the call delegates to the factory's setupTimeOut.
     */
    public static void startWithDefaults(OkHttpClientFactory $this$startWithDefaults, OkHttpClient.Builder builder, long connectTimeout, long readTimeout, long writeTimeout, int mask, Object unused) {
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
     * Goes through getUserType, so a null list gives UNKNOWN and therefore false.
     */
    public static final boolean isSupremeType(List<? extends CardType> $this$isSupremeType) {
        return getUserType($this$isSupremeType) ==
            UserType.SUPREME;
    }

    /**
     * False for a null intent, for the direct-boot receive action, and when extras are missing.
     * Otherwise it is true only when the extra "google.c.a.e" is exactly "1".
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
     * Maps the throwable to a message and passes both to onShowError when it is present. Network
     * errors, as judged by isNetworkError, and MessageServerException each go to their own handler
     * when one is given, which leaves the message empty. Without a handler, they get a string
     * resource or the server's own message. UnknownServerException and any other throwable get
     * fixed string resources. Example: a SocketTimeoutException with onNetworkError set calls it,
     * then onShowError(e, "").
     */
    public static final void reportError(Throwable $this$reportError,
                                         Function1 onNetworkError,
                                         Function1 onServerError,
                                         Function2 onShowError,
                                         Context context) {
        String message;
        if (isNetworkError($this$reportError)) {
            if (onNetworkError == null) {
                message = context.getString(2131886463);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026common_error_no_internet)");
            } else {
                onNetworkError.invoke($this$reportError);
                message = "";
            }
        } else if (!($this$reportError instanceof MessageServerException)) {
            if ($this$reportError instanceof UnknownServerException) {
                message = context.getString(2131886462);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026on_error_network_unknown)");
            } else {
                message = context.getString(2131886934);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.error_app_unknown)");
            }
        } else if (onServerError == null) {
            message = ((MessageServerException) $this$reportError).getErrorMessage();
        } else {
            onServerError.invoke($this$reportError);
            message = "";
        }

        if (onShowError != null) {
            Unit result = (Unit) onShowError.invoke($this$reportError, message);
        }
    }

    /**
     * True when no byte from blockIndex up to keyRange - 1 equals 1, so values other than 0 and 1
     * count as empty. A negative blockIndex or an array shorter than keyRange gives false.
     * blockIndex >= keyRange gives true, because the range is empty.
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

    /**
     * Registers FragmentKeyboardListenerObserver on the view lifecycle, so it is tied to the
     * fragment's view rather than the fragment. getViewLifecycleOwner throws IllegalStateException
     * when the fragment has no view, so call this from onViewCreated or later.
     */
    public static final void addKeyboardListener(Fragment $this$addKeyboardListener,
                                                 Function1<? super Integer, Unit> whenChangeListener,
                                                 Function0<Unit> whenStopListener) {
        Intrinsics.checkNotNullParameter($this$addKeyboardListener, "$this$addKeyboardListener");
        LifecycleOwner owner = $this$addKeyboardListener.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        owner.getLifecycle().addObserver(new FragmentKeyboardListenerObserver($this$addKeyboardListener,
            whenChangeListener,
            whenStopListener));
    }

    /**
     * Column version of isBlockEmpty over rows startRow to endRow - 1. A row shorter than column +
     * 1 throws ArrayIndexOutOfBoundsException.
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

    /**
     * Mask bits 1 and 2 null out the change and stop listeners.
     */
    public static void addKeyboardListenerDefaults(Fragment fragment, Function1 whenChangeListener, Function0 whenStopListener, int mask) {
        if ((mask & 1) != 0) {
            whenChangeListener = null;
        }

        if ((mask & 2) != 0) {
            whenStopListener = null;
        }

        addKeyboardListener(fragment, whenChangeListener, whenStopListener);
    }

    /**
     * Looks up the clickable word from clickablePartRes and hands it, with color resource
     * 2131099846 and listener, to ClickableLinkSpan.linkify.
     */
    public static final void setSpanClickListener(TextView $this$addSpanClickListener,
                                                  int clickablePartRes,
                                                  Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter($this$addSpanClickListener, "$this$addSpanClickListener");
        Intrinsics.checkNotNullParameter(listener, "listener");
        String clickableWord = $this$addSpanClickListener.getContext().getString(clickablePartRes);
        Intrinsics.checkNotNullExpressionValue(clickableWord, "this.context.getString(clickablePartRes)");
        ClickableLinkSpan.linkify($this$addSpanClickListener,
            clickableWord,
            false,
            true,
            ContextCompat.getColor($this$addSpanClickListener.getContext(), 2131099846),
            listener);
    }

    /**
     * action runs first; if it throws, clearPendingPush is not reached.
     */
    public static final void afterClear(PushSettingsController $this$afterClear, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter($this$afterClear, "$this$afterClear");
        Intrinsics.checkNotNullParameter(action, "action");
        action.invoke();
        $this$afterClear.getDeepLinkRepository().clearPendingPush();
    }

    /**
     * Mask bit 1 drops onComplete and bit 8 drops onFinally. onComplete goes into RunnableAction2
     * for completion, and onFinally and context go into ErrorHandlingConsumer2 for errors. The
     * caller owns the returned Disposable.
     */
    public static Disposable smartSubscribe(Completable $this$smartSubscribe,
                                     Function0 onComplete,
                                     Function1 onComplete2,
                                     Function1 onError,
                                     Function2 onFinally,
                                     Context context,
                                     int mask) {
        Function0 onCompleteAction = (mask & 1) != 0 ? null : onComplete;
        int unusedFlag = mask & 2;
        int unusedFlag2 = mask & 4;
        Function2 onFinallyAction = (mask & 8) != 0 ? null : onFinally;

        Intrinsics.checkNotNullParameter($this$smartSubscribe, "$this$smartSubscribe");
        Intrinsics.checkNotNullParameter(context, "context");
        Disposable disposable = $this$smartSubscribe.subscribe(new RunnableAction2(onCompleteAction),
            new ErrorHandlingConsumer2<>(null, null, onFinallyAction, context));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe({ onSuccess?.i\u2026 context\n        )\n    })");
        return disposable;
    }

    /**
     * onNext must be non-null. Mask bit 2 drops onError, which is used here as the completion
     * action, and bit 16 drops onErrorDefault, which the error consumer receives.
     * Functions.emptyConsumer fills the onSubscribe slot.
     */
    public static Disposable smartSubscribeFlowable(Observable $this$smartSubscribe,
                                             Function1 onNext,
                                             Function0 onError,
                                             Function1 onStart,
                                             Function1 onSubscribe,
                                             Function2 onErrorDefault,
                                             Context context,
                                             int mask) {
        Function0 onCompleteAction = (mask & 2) != 0 ? null : onError;
        int unusedFlag = mask & 4;
        int unusedFlag2 = mask & 8;
        Function2 onErrorAction = (mask & 16) != 0 ? null : onErrorDefault;

        Intrinsics.checkNotNullParameter($this$smartSubscribe, "$this$smartSubscribe");
        Intrinsics.checkNotNullParameter(onNext, "onSuccess");
        Intrinsics.checkNotNullParameter(context, "context");
        Disposable disposable = $this$smartSubscribe.subscribe(new FunctionConsumer(onNext),
            new ErrorHandlingConsumer2<>(null, null, onErrorAction, context),
            new RunnableAction2(onCompleteAction), Functions.emptyConsumer());
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(\n            {\u2026omplete?.invoke() }\n    )");
        return disposable;
    }

    /**
     * SingleDoFinally runs RunnableAction2(onCompleteAction) once, after success, error or
     * disposal. Mask bit 16 drops onComplete, and bit 8 drops onFinally, which goes to the error
     * consumer.
     */
    public static Disposable smartSubscribeSingle(Single $this$smartSubscribe,
                                           Function1 onSuccess,
                                           Function1 onError,
                                           Function1 onSubscribe,
                                           Function2 onFinally,
                                           Function0 onComplete,
                                           Context context,
                                           int mask) {
        int unusedFlag = mask & 2;
        int unusedFlag2 = mask & 4;
        Function2 onFinallyAction = (mask & 8) != 0 ? null : onFinally;
        Function0 onCompleteAction = (mask & 16) != 0 ? null : onComplete;

        Intrinsics.checkNotNullParameter($this$smartSubscribe, "$this$smartSubscribe");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(context, "context");
        RunnableAction2 finallyAction = new RunnableAction2(onCompleteAction);
        ObjectHelper.requireNonNull(finallyAction, "onFinally is null");
        Disposable disposable = new SingleDoFinally<>($this$smartSubscribe, finallyAction).subscribe(new FunctionConsumer(onSuccess),
            new ErrorHandlingConsumer2<>(null, null, onFinallyAction, context));
        Intrinsics.checkNotNullExpressionValue(disposable, "doFinally { doFinally?.i\u2026              }\n        )");
        return disposable;
    }

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the first read must come from a single thread;
     * concurrent first reads can run initializer more than once.
     */
    public static final <T> Lazy<T> lazyValue(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
    }

    /**
     * Multiplies, rotates left by 15, and multiplies again. Truncating each long product to int
     * gives the same bits as int multiplication with wraparound.
     */
    public static int mixHash(int data) {
        return (int) ((long) Integer.rotateLeft((int) ((long) data * -862048943L), 15) * 461845907L);
    }

    /**
     * Replaces each "%s" in order with the next argument and appends unused arguments in brackets.
     * For example, "%s + %s" with (1) gives "1 + %s", and "%s" with (1, 2, 3) gives "1 [2, 3]".
     * Other specifiers such as "%d" are left as text. args is overwritten in place with the string
     * forms, and a null template prints as "null".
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
                    // The 9 covers the fixed text "<", " threw " and ">".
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
            args[i] = arg;
        }

        // The capacity assumes about 16 characters per argument; StringBuilder grows past that if
        // needed.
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
        // Arguments left over once the template has no more "%s" go in a trailing bracketed list.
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
     * All callers share ShortDelay, so one run throttles every caller within interval.
     * Throttled calls don't move its timestamp. Example: interval 300 ms, action ran at 1000: a
     * call at 1250 is throttled, a call at 1300 runs. elapsedRealtime is monotonic, so wall-clock
     * changes don't matter.
     */
    public static final void throttle(long interval,
                                      Function0<Unit> onThrottled,
                                      Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(onThrottled, "onThrottled");
        Intrinsics.checkNotNullParameter(action, "action");
        ShortDelay delay = ShortDelay.INSTANCE;
        Intrinsics.checkNotNullParameter(onThrottled, "onThrottled");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(onThrottled, "onThrottled");
        Intrinsics.checkNotNullParameter(action, "action");
        long now = SystemClock.elapsedRealtime();
        if (now - delay.timestamp >= interval) {
            delay.timestamp = now;
            action.invoke();
        } else {
            onThrottled.invoke();
        }
    }

    /**
     * Reads 4 little-endian bytes at position, shifts right and keeps the low 26 bits, giving one
     * limb that starts at bit position * 8 + shift.
     */
    public static long extractBits(byte[] data, int position, int shift) {
        return (readLittleEndianUnsignedInt(data, position) >> shift) & 0x3ffffff;
    }

    /**
     * Mask bit 1 sets the interval to 300 ms and bit 2 uses UnitAction3.INSTANCE for onThrottled.
     */
    public static void throttleDefaults(long interval, Function0 onThrottled, Function0 action, int mask) {
        throttle((mask & 1) != 0 ? 300L : interval, (mask & 2) != 0 ? UnitAction3.INSTANCE : onThrottled, action);
    }

    /**
     * Mask bit 4 uses UnitAction.INSTANCE for onError. ACTION_DIAL opens a dialer with the number
     * filled in; it does not place the call. The activity query runs first, so a device with no
     * dialer calls onError instead of raising ActivityNotFoundException.
     */
    public static void dialPhone(Context $this$dialPhone, String phone, Function0 onError, int mask) {
        Function0 onErrorAction;
        if ((mask & 4) != 0) {
            onErrorAction = UnitAction.INSTANCE;
        } else {
            onErrorAction = onError;
        }

        Intrinsics.checkNotNullParameter($this$dialPhone, "context");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(onErrorAction, "onError");
        Intent callIntent = new Intent("android.intent.action.DIAL");
        callIntent.setData(Uri.parse("tel:" + phone));
        Intrinsics.checkNotNullParameter($this$dialPhone, "context");
        Intrinsics.checkNotNullParameter(callIntent, "intent");
        Collection activities = $this$dialPhone.getPackageManager().queryIntentActivities(callIntent, 0);
        Intrinsics.checkNotNullExpressionValue(activities, "context.packageManager.q\u2026tentActivities(intent, 0)");
        if (!activities.isEmpty()) {
            $this$dialPhone.startActivity(callIntent);
        } else {
            onErrorAction.invoke();
        }

    }

    /**
     * Writes lowercase hex, two characters per byte, high nibble first. & 0xff turns a negative
     * byte into 0..255, so -1 becomes "ff". Empty input gives "".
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
     * The OR is computed as an int, so a set top bit makes it negative. Widening to long
     * sign-extends, and & 4294967295L (2^32 - 1) restores the range 0..2^32 - 1, so four 0xFF
     * bytes give 4294967295 instead of -1.
     */
    public static long readLittleEndianUnsignedInt(byte[] buffer, int offset) {
        long result = (buffer[offset] & 255)
            | ((buffer[offset + 1] & 255) << 8)
            | ((buffer[offset + 2] & 255) << 16)
            | ((buffer[offset + 3] & 255) << 24);
        return 4294967295L & result;
    }

    /**
     * Replaces any earlier click listener with a ThrottleClickListener built from interval,
     * onThrottled and action. Mask bit 1 sets the interval to 300, and bit 2 uses
     * UnitAction3.INSTANCE for onThrottled.
     */
    public static void throttleClick(View $this$throttleClick, long interval, Function0 onThrottled, Function0 action, int mask) {
        if ((mask & 1) != 0) {
            interval = 300L;
        }

        Function0 onThrottledAction;
        if ((mask & 2) != 0) {
            onThrottledAction = UnitAction3.INSTANCE;
        } else {
            onThrottledAction = onThrottled;
        }

        Intrinsics.checkNotNullParameter($this$throttleClick, "$this$throttleClick");
        Intrinsics.checkNotNullParameter(onThrottledAction, "onThrottled");
        Intrinsics.checkNotNullParameter(action, "action");
        $this$throttleClick.setOnClickListener(new ThrottleClickListener(interval,
            onThrottledAction,
            action));
    }

    /**
     * Puts "_" before each uppercase char and lowercases it, so "userName" becomes "user_name" and
     * "URL" becomes "_u_r_l"; a leading capital gives a leading underscore. Character.isUpperCase
     * also matches non-ASCII capitals.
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
     * Identical references, including two nulls, are equal; otherwise a.equals(b) decides, and a
     * null a with a non-null b gives false.
     */
    public static boolean objectsEqual(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }

    /**
     * Stores the low 32 bits of value little-endian at offset..offset + 3; any higher bits are
     * ignored.
     */
    public static void writeLittleEndianInt(byte[] buffer, long value, int offset) {
        for (int i = 0; i < 4; ++i) {
            buffer[offset + i] = (byte) (value & 255);
            value >>= 8;
        }
    }

    /**
     * Same conversion as toSnakeCase.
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
     * Has no early exit on a mismatch: the byte differences are ORed into diff, so the loop's
     * length depends on the array length, not on where the arrays differ. A null on either side,
     * or unequal lengths, returns false at once.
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

    /**
     * Debug-level (3) counterpart of logDisplayInfo.
     */
    public static void logDebugDisplay(String str) {
        if (Log.isLoggable("FIAM.Display", 3)) {
            Log.d("FIAM.Display", str);
        }
    }

    /**
     * Reads the stream to its end into buffers of growing size, then joins them with concatChunks.
     * Integer.highestOneBit(0) is 0, so the first buffer is 128 bytes; sizes then grow 512, 2048,
     * 8192, 16384, quadrupling below 4096 and doubling from then on. The total is capped at
     * 2147483639, and one more byte beyond that raises OutOfMemoryError. The stream is not closed
     * here.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ArrayDeque<byte[]> bufs = new ArrayDeque<>(20);
        int bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int totalLen = 0;
        while (totalLen < 2147483639) {
            // The last chunk is cut to the bytes left below the cap, so totalLen cannot exceed it.
            int chunkSize = Math.min(bufferSize, 2147483639 - totalLen);
            byte[] buf = new byte[chunkSize];
            bufs.add(buf);
            int offset = 0;
            while (offset < chunkSize) {
                int read = inputStream.read(buf, offset, chunkSize - offset);
                if (read == -1) {
                    // bufs may end with a partly filled or empty buffer; concatChunks copies only
                    // totalLen bytes.
                    return concatChunks(bufs, totalLen);
                }
                offset += read;
                totalLen += read;
            }

            // Grow the buffer size, saturating at the int range.
            long newSize = (long) bufferSize * (bufferSize < 4096 ? 4 : 2);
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

        if (inputStream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return concatChunks(bufs, 2147483639);
    }

    /**
     * Parses the receiver with pattern from and reformats it with pattern to, both in the default
     * locale. A null parse result gives null, and a ParseException is rethrown unchecked through
     * sneakyThrow.
     */
    public static final String changeDateFormat(String $this$changeDateFormat, String from, String to) {
        try {
            Intrinsics.checkNotNullParameter($this$changeDateFormat, "$this$changeDateFormat");
            Intrinsics.checkNotNullParameter(from, "from");
            Intrinsics.checkNotNullParameter(to, "to");
            Date date = new SimpleDateFormat(from, Locale.getDefault()).parse($this$changeDateFormat);
            SimpleDateFormat format = new SimpleDateFormat(to, Locale.getDefault());
            return date != null ? format.format(date) : null;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Debug-level counterpart of logHeadlessInfo.
     */
    public static void logDebugHeadless(String str) {
        if (Log.isLoggable("FIAM.Headless", 3)) {
            Log.d("FIAM.Headless", str);
        }
    }

    /**
     * Ordinals 0 and 1 each map to their own string resource, and any other ordinal gives "".
     */
    public static final String chooserName(Sex $this$toChooserName, Context context) {
        Intrinsics.checkNotNullParameter($this$toChooserName, "$this$toChooserName");
        Intrinsics.checkNotNullParameter(context, "context");
        int ordinal = $this$toChooserName.ordinal();
        String name;
        if (ordinal != 0) {
            if (ordinal != 1) {
                name = "";
            } else {
                name = context.getString(2131886812);
                Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026rofile_choice_sex_female)");
            }
        } else {
            name = context.getString(2131886813);
            Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026_profile_choice_sex_male)");
        }

        return name;
    }

    /**
     * Throws an IllegalArgumentException with no message when expression is false.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Wraps text in "============ " markers on both sides and logs it through logDebugDisplay.
     */
    public static void logBanner(String text) {
        logDebugDisplay("============ " + text + " ============");
    }

    /**
     * Lowercases only ASCII 'A'..'Z' by XOR with 0x20 and leaves every other char as it is, so
     * "aBc" gives "abc". The char array is copied only once an uppercase char is found, so an
     * input without one is returned as the same String instance.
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

    /**
     * Throws IllegalStateException "<canonical class name> must be set" when value is null; clazz
     * is used only in the message.
     */
    public static <T> void checkFieldSet(T value, Class<T> clazz) {
        if (value == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    /**
     * Logs "name: value" through logDebugDisplay.
     */
    public static void logFloat(String name, float value) {
        logDebugDisplay(name + ": " + value);
    }

    /**
     * Logs "name: (f0, f1)". measureView passes int sizes, which widen to float and print like
     * "12.0".
     */
    public static void logFloatPair(String name, float f0, float f1) {
        logDebugDisplay(name + ": (" + f0 + ", " + f1 + ")");
    }

    /**
     * Returns first when it is non-null, else second; two nulls throw NullPointerException.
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

    /**
     * Logs at ERROR with no Log.isLoggable check, unlike the other FIAM helpers.
     */
    public static void logHeadlessError(String str) {
        Log.e("FIAM.Headless", str);
    }

    /**
     * Copies len bytes from patch to out in pieces of up to 16384 bytes, reusing patchBuffer,
     * which must hold at least min(len, 16384) bytes. len is checked against outLength before
     * anything is copied, and a stream that ends early becomes IOException "patch underrun".
     * outLength is not reduced here, so the caller tracks how much is left.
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
     * Leaves the component enabled. An explicit ENABLED state returns at once, and the DEFAULT
     * state returns when the manifest entry found in packageInfo is enabled. An explicit DISABLED
     * state, a manifest-disabled entry, an entry that isn't found, or an unknown package all fall
     * through to setting ENABLED with DONT_KILL_APP.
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
                    // GET_DISABLED_COMPONENTS is added so a component disabled in the manifest
                    // still shows up. The activities, services and providers arrays stay null
                    // unless additionalFlags asks for them, which the null check below allows for.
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
        pkgManager.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Saturates instead of wrapping: 3000000000L gives Integer.MAX_VALUE, where a plain cast would
     * give -1294967296.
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
            throw new IllegalStateException(String.valueOf(clazz.getCanonicalName()).concat(" must be set"));
        }
    }

    public static <T> void checkFieldSetMessage(T value, Class<T> clazz) {
        if (value == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    /**
     * A signed byte is non-negative exactly for 0x00..0x7F, the ASCII range.
     */
    public static boolean isAsciiByte(byte b) {
        return b >= 0;
    }

    /**
     * Same test as isAsciiByte.
     */
    public static boolean isAsciiByteCopy(byte b) {
        return b >= 0;
    }

    /**
     * Returns whether the byte is not a continuation byte of the form 10xxxxxx.
     */
    public static boolean isContinuationInvalid(byte b) {
        // (byte) 0xBF is -65, and the continuation bytes 0x80..0xBF are -128..-65 as signed bytes,
        // so b > -65 is true for every other byte.
        return b > (byte) 0xBF;
    }

    /**
     * Same test as isContinuationInvalid.
     */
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
     * Maps a split APK file name to a split name. Examples: "base-master_12.apk" gives "",
     * "base-hdpi.apk" gives "config.hdpi", "feature-master.apk" gives "feature",
     * "feature-hdpi.apk" gives "feature.config.hdpi", and "base.apk" gives "base". A name that
     * does not end in ".apk" throws IllegalArgumentException.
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
            preKeyword = ".config.master";
        }

        return apkName.replace(preKeyword, preReplacement);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs and the original throwable propagates
        // unchanged. Callers write throw sneakyThrow(e) so that Java sees the path end there,
        // though that outer throw is never reached.
        throw (T) thrown;
    }
}
