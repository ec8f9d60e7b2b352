/*
 * Static helpers that share no state with one another. Message printing finds an object's set
 * fields by reflection (appendMessageFields and its Lite twin) and passes each value to
 * appendDebugField, which indents nested blocks and escapes byte strings through escapeBytes. The
 * wire readers take a byte array and a position and return the position just past what they read;
 * scalar readers leave their value in registers.a (32-bit), registers.b (64-bit) or registers.c
 * (object), while repeated and packed readers append to an output list, so callers chain them by
 * passing the returned position on. applyPatch decodes a patch stream one opcode at a time,
 * writing literal bytes or ranges of the old file through applyPatchCopy within a shrinking output
 * budget. The other methods stand alone: component building and cycle checking, task waiting,
 * notification delegation, push event logging, a single-thread executor, a run penalty over a byte
 * matrix and a fixed-pattern date format.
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

/**
 * Library internals the decompiler merged into AppUtils (protobuf message printing and parsing, Play Core's
 * patching and tasks, Firebase components, messaging and Crashlytics, material's shape helpers, zxing's mask
 * penalty, Guava's checks and other library helpers), moved here unchanged.
 * The build takes these libraries from Maven and does not compile this file (see README, "Left out").
 */
public class AppUtilsLibraryCopies extends AppUtils {

    /**
     * When expression is false, throws VerifyException with the template filled in by
     * lenientFormat; when it is true nothing is formatted, so the formatting cost is paid only on
     * failure.
     */
    public static void verifyState(boolean expression, String errorMessageTemplate, Object errorMessageArg) {
        if (!expression) {
            throw new VerifyException(lenientFormat(errorMessageTemplate, errorMessageArg));
        }
    }
    public static rf2 instance;

    /**
     * The returned object is built around a lambda, so resolveVersionComponent does not run here;
     * it runs only when whoever holds the result invokes the lambda with a container.
     */
    public static mv2<?> buildComponent(String name, xh3<Context> agent) {
        mv2.b builder = mv2.a(wh3.class);
        builder.d = 1;
        // Declares Context as a dependency, which matches the container.a(Context.class) lookup
        // that resolveVersionComponent makes when the lambda runs.
        builder.a(vv2.d(Context.class));
        builder.c(given -> resolveVersionComponent(name, agent, given));
        return builder.b();
    }

    /**
     * Same builder shape as buildComponent, but the th3 is made once, here, from the fixed name
     * and version and wrapped in av2; no Context dependency is declared because nothing is looked
     * up later.
     */
    public static mv2<?> buildTrackingComponent(String productName, String productVersion) {
        th3 agent = new th3(productName, productVersion);
        mv2.b builder = mv2.a(wh3.class);
        builder.d = 1;
        builder.c(new av2(agent));
        return builder.b();
    }

    /**
     * Only 1 selects uc2; 0 and every other value, negatives included, fall back to yc2, so an
     * unknown list type never throws.
     */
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
     * Prints one field as text, recursing for containers and nested values. For example, name
     * "tag" with the list ["a", "b"] at indent 2 gives two lines, each a newline, two spaces, then
     * tag: "a" and tag: "b" (each value escaped by escapeBytes).
     */
    public static final void appendDebugField(StringBuilder buffer,
                                              int indent,
                                              String name,
                                              Object object) {

        // A list is flattened: each element is printed on its own line under the same name, so an
        // empty list prints nothing at all, not even the name.
        if (object instanceof List) {
            for (Object o : (List) object) {
                appendDebugField(buffer, indent, name, o);
            }
        } else if (object instanceof Map) {
            // Each map entry returns through this method and lands in the Map.Entry branch below,
            // so every entry becomes its own name { key ... value ... } block.
            for (Map.Entry o : ((Set<Map.Entry>) ((Map) object).entrySet())) {
                appendDebugField(buffer, indent, name, o);
            }
        } else {
            // Every printed value starts on a new line indented by indent spaces; nested calls
            // pass indent + 2, which produces the two-space steps.
            buffer.append('\n');

            for (int i = 0; i < indent; i++) {
                buffer.append(' ');
            }

            buffer.append(name);

            // A String is first turned into a uq2 with uq2.i and then escaped byte by byte, so
            // strings and byte values print through the same escaping path and both end up in
            // double quotes.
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
                buffer.append(object.toString());
            }
        }
    }

    /**
     * Same layout, indentation and escaping as appendDebugField, but for am3 and pm3 values,
     * recursing into appendMessageFieldsLite; a change to one of the two methods alone would make
     * their outputs differ.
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
     * Builds a US-locale pattern from two style codes, 0 to 3 each; any other code throws
     * IllegalArgumentException naming the bad value. For example, dateStyle 2 and timeStyle 3 give
     * the pattern "MMM d, yyyy h:mm a".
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

        // The single space is appended here, between the two switches, so every pattern has
        // exactly one space between its date and time parts.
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
            // Time styles 1 and 0 share one pattern, so only styles 3 and 2 leave out the time
            // zone.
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
        // Locale.US is fixed, so month and day names and the AM/PM marker are English whatever the
        // device locale.
        return new SimpleDateFormat(patternBuilder.toString(), Locale.US);
    }

    /**
     * Copies copyLength bytes of the old file, starting at inputOffset, to output. maxFileSize
     * here is the room still left in the output, so a copy longer than that is refused before
     * anything is read. buffer must hold at least 16384 bytes, the chunk size used below.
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
                // The ek2 slice limits reading to the requested window of the old file, so the
                // stream opened from it starts at inputOffset and ends after copyLength bytes.
                dk2 slice = new ek2(gzippedOldFile, inputOffset, (long) copyLength);
                InputStream oldInput;
                synchronized (slice) {
                    oldInput = slice.e(0L, slice.b());
                }

                while (copyLength > 0) {
                    try {
                        // Copies at most 16384 bytes per pass; for example, copyLength 40000 runs
                        // as chunks of 16384, 16384 and 7232.
                        int copyLenTemp = Math.min(copyLength, 16384);

                        int offset;
                        // A single read may return fewer bytes than asked, so the loop keeps
                        // reading until the chunk is full; a -1 before that means the old file
                        // ended early and fails as a truncated stream.
                        for (int bytesRead = 0; bytesRead < copyLenTemp; bytesRead += offset) {
                            offset = oldInput.read(buffer, bytesRead, copyLenTemp - bytesRead);
                            if (offset == -1) {
                                throw new IOException("truncated input stream");
                            }
                        }

                        output.write(buffer, 0, copyLenTemp);
                        copyLength -= copyLenTemp;
                    } catch (Throwable e1) {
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
     * Finds the fields that are set on message by reflection and prints each one with
     * appendDebugField, then prints extensions and unknown fields. Field names come from getter
     * names, so the output order is the alphabetical order of those getters.
     */
    public static void appendMessageFields(bs2 message,
                                           StringBuilder buffer,
                                           int indent) {
        Map<String, Method> hasMethods = new HashMap();
        Map<String, Method> setMethods = new HashMap();
        Set<String> getMethods = new TreeSet();
        // Every declared method goes into setMethods by name, so the set-prefixed lookup below
        // finds setters; only zero-argument methods go into hasMethods, which therefore holds both
        // getters and has-methods. With overloads of one name, the method seen last wins.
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

        // getMethods is a TreeSet, so the getters are visited in sorted order, which keeps the
        // printed output stable from run to run.
        for (String getMethod : getMethods) {
            String fieldName;
            if (getMethod.startsWith("get")) {
                fieldName = getMethod.substring(3);
            } else {
                fieldName = getMethod;
            }

            // A name ending in List is printed as a repeated field: for getPhoneNumbersList the
            // first letter is lower-cased and the suffix dropped, giving phoneNumbers before
            // toSnakeCase. OrBuilderList getters and a getter named just getList fall through to
            // the plain-field handling below.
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

            // A Map getter is printed as a map only if it returns Map, is public and is not marked
            // @Deprecated; otherwise it falls through to the plain-field handling below.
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

            // A plain field is printed only if a matching set method exists, which leaves out
            // getters that have no setter.
            Method setter = (Method) setMethods.get("set" + fieldName);
            if (setter == null) {
                continue;
            }

            // A name ending in Bytes is skipped when the getter without that suffix also exists,
            // so a field with both a string getter and a byte getter is printed once, through the
            // string getter.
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
            // A has-method, when one exists, decides whether the field is set; otherwise the value
            // is compared with its type's default, and only values judged set are printed.
            if (getter != null) {
                Object value = jr2.q(getter, message);
                boolean hasValue;
                // Default values: false, 0, 0.0, the empty string, uq2.b, a message identical to
                // what its own a() returns, or an enum with ordinal 0. A field holding any of
                // these is treated as unset and left out.
                if (hasMethod == null) {
                    boolean hasDefaultValue;
                    if (value instanceof Boolean) {
                        hasDefaultValue = !(Boolean) value;
                    } else if (value instanceof Integer) {
                        hasDefaultValue = (Integer) value != 0 ? false : true;
                    } else if (value instanceof Float) {
                        hasDefaultValue = ((Float) value != 0.0F) ? false : true;
                    } else if (value instanceof Double) {
                        hasDefaultValue = ((Double) value != 0.0) ? false : true;
                    } else if (!(value instanceof String)) {
                        if (value instanceof uq2) {
                            hasDefaultValue = value.equals(uq2.b);
                        } else if (value instanceof bs2) {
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

        // Extensions are printed after the regular fields, each under the name [0], whatever
        // extension it belongs to.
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

        // Unknown fields print under their field number, the tag shifted right by three: tag 26
        // prints as field 3. They come after the extensions, in the order they are stored.
        vs2 unknownFields = ((jr2) message).unknownFields;
        if (unknownFields != null) {
            for (int i = 0; i < unknownFields.a_5; ++i) {
                appendDebugField(buffer, indent, String.valueOf(unknownFields.b[i] >>> 3), unknownFields.c[i]);
            }
        }
    }

    /**
     * Reads a varint length, then that many bytes into registers.c. For example, at position 0 in
     * 03 61 62 63 the length is 3, the three bytes from position 1 are taken, and 4 is returned. A
     * negative length and a length beyond the end of data fail with different exceptions.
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
     * Same selection and ordering rules as appendMessageFields, for hn3 messages printed through
     * appendDebugFieldLite and toSnakeCaseCopy. One difference is in the default check for
     * floating-point values, described below.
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
                        // Here Float and Double defaults are found by raw bits, unlike
                        // appendMessageFields: -0.0 has a non-zero bit pattern, so it counts as
                        // set and is printed here, while the numeric != test there treats it as
                        // equal to 0.0 and leaves it out.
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
     * Creates a message with f(), fills it with K until the end-group tag, calls b on it once
     * parsing is done, and hands it back in registers.c; the returned position is the one K
     * returns.
     */
    public static int readGroup(ps2 schema, byte[] data, int position, int endGroup, int tag, qq2 registers) {
        ds2 fieldSchema = (ds2) schema;
        Object message = fieldSchema.f();
        position = fieldSchema.K(message, data, position, endGroup, tag, registers);
        fieldSchema.b(message);
        registers.c = message;
        return position;
    }

    /**
     * The first length byte is read inline: a non-negative byte is the whole length, so byte 05 at
     * position 10 gives pos 11 and end 16. A negative byte means more length bytes follow, and the
     * slow varint path finishes the length.
     */
    public static int readMessage(ps2 schema, byte[] data, int position, int endMessage, qq2 registers) throws InvalidProtocolBufferException {
        int pos = position + 1;
        int length = data[position];
        if (length < 0) {
            pos = readRawVarint32Slow(length, data, pos, registers);
            length = registers.a;
        }

        // The length is checked against endMessage, the limit of the enclosing data, and not
        // against the array size, so a nested message cannot reach past its parent.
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
     * Sets up notification delegation once per install: this returns early when the stored flag is
     * set, reads the manifest setting otherwise, and on API level 29 and up passes the result to
     * configureNotificationDelegate.
     */
    public static void initNotificationDelegation(Context context) {
        Context applicationContext = context.getApplicationContext();
        // configureNotificationDelegate stores this flag after its uid check passes, so once that
        // has happened later calls return here without touching the PackageManager.
        if ((applicationContext == null ? context : applicationContext)
            .getSharedPreferences("com.google.firebase.messaging", 0)
            .getBoolean("proxy_notification_initialized", false)) {
            return;
        }

        // Delegation defaults to true; it becomes false only when the manifest meta-data holds the
        // key with a false value. A missing PackageManager, missing meta-data or
        // NameNotFoundException all leave it true.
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

        // NotificationManager's delegate methods used in configureNotificationDelegate are
        // available from API level 29, so older devices take the other branch and never store the
        // flag.
        boolean isNotificationDelegationSupported = Build.VERSION.SDK_INT >= 29;
        if (!isNotificationDelegationSupported) {
            ro.X(null);
        } else {
            configureNotificationDelegate(context, shouldDelegate, new a72<>());
        }
    }

    /**
     * The caller has already read the first tag, so the first message is read at once and added.
     * Each later one is added only if the next tag equals oldTag.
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

        // When the next tag differs, position still points at that tag, because nextPosition is
        // dropped; the caller therefore reads the tag again as the start of the next field.
        while (position < limit) {
            int nextPosition = readRawVarint32(data, position, registers);
            if (oldTag != registers.a) {
                break;
            }

            position = readMessage(schema, data, nextPosition, limit, registers);
            ((List) output).add(registers.c);
        }
        return position;
    }

    /**
     * Decodes a four-byte UTF-8 sequence into a surrogate pair at resultPos and resultPos + 1, so
     * resultArr needs two free slots there.
     */
    public static void decodeFourByteUtf8(byte zero,
                                          byte one,
                                          byte two,
                                          byte three,
                                          char[] resultArr,
                                          int resultPos) throws InvalidProtocolBufferException {
        // The middle test rejects lead and second bytes outside the four-byte range: F0 80 makes
        // the sum -16, so the shift gives -1, an over-long form; F4 90 gives 0x40000000, so the
        // shift gives 1, above U+10FFFF; F0 9F gives 15 and passes.
        if (!isContinuationInvalid(one) && (one + 112 + (zero << 28)) >> 30 == 0 && !isContinuationInvalid(two) && !isContinuationInvalid(three)) {
            int codepoint = (zero & 7) << 18 | (one & 63) << 12 | (two & 63) << 6 | (three & 63);
            // Adding 0xD7C0 folds the subtraction of 0x10000 into the high surrogate. For F0 9F 98
            // 80 the code point is 0x1F600: 0x7D + 0xD7C0 = 0xD83D, and 0x200 + 0xDC00 = 0xDE00.
            resultArr[resultPos] = (char) ((codepoint >>> 10) + '\ud7c0');
            resultArr[resultPos + 1] = (char) ((codepoint & 1023) + '\udc00');
        } else {
            throw InvalidProtocolBufferException.c();
        }
    }

    /**
     * The receiver is cast to kg0, so a cf0 of any other class fails with ClassCastException; the
     * event carries the bytes with af0.DEFAULT.
     */
    public static void emitBytesEvent(cf0 $this$emitBytesEvent, byte[] bytes) {
        xe0 event = new xe0<>(null,
            bytes,
            af0.DEFAULT);
        ((kg0) $this$emitBytesEvent).a(event,
            xf0.a);
    }

    /**
     * A packed field is a byte length followed by the values; each bool is read as a full 64-bit
     * varint, and any non-zero value counts as true.
     */
    public static int readPackedBools(byte[] data, int position, lr2.d<?> output, qq2 registers) throws InvalidProtocolBufferException {
        rq2 boolArr = (rq2) output;
        position = readRawVarint32(data, position, registers);
        int endData = registers.a + position;

        while (position < endData) {
            position = readRawVarint64(data, position, registers);
            boolArr.c(registers.b != 0L);
        }
        // The last value must end exactly at the declared end; one that runs past it fails, even
        // though every value read before it has already been added.
        if (position != endData) {
            throw InvalidProtocolBufferException.h();
        } else {
            return position;
        }
    }

    /**
     * Same checks and pair layout as decodeFourByteUtf8, failing with
     * com.google.protobuf.InvalidProtocolBufferException instead.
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

    /**
     * Doubles take 8 bytes each, so a length of 16 yields two values and ends exactly at
     * dataLimit; a length that is not a multiple of 8 steps past dataLimit and fails the check
     * below.
     */
    public static int readPackedDoubles(byte[] data, int position, lr2.d<?> output, qq2 registers) throws InvalidProtocolBufferException {
        yq2 writer = (yq2) output;
        position = readRawVarint32(data, position, registers);
        int dataLimit = registers.a + position;

        for (; position < dataLimit; position += 8) {
            writer.c(readDouble(data, position));
        }

        if (position != dataLimit) {
            throw InvalidProtocolBufferException.h();
        } else {
            return position;
        }
    }

    /**
     * Same as readPackedDoubles with 4-byte little-endian ints: a length of 12 yields three
     * values, while a length of 6 steps to 8 and fails.
     */
    public static int readPackedFixed32(byte[] data, int position, lr2.d<?> output, qq2 registers) throws InvalidProtocolBufferException {
        kr2 writer = (kr2) output;
        position = readRawVarint32(data, position, registers);
        int dataLimit = registers.a + position;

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
     * Only a wc2 background is touched; the new value is stored in its state.o, and x() runs only
     * when the value actually changes, so repeated calls with the same value do no work.
     */
    public static void setShadowSize(View $this$setShadowSize, float heightBytes) {
        Drawable background = $this$setShadowSize.getBackground();
        if (background instanceof wc2) {
            wc2 drawable = (wc2) background;
            wc2.b state = drawable.a_5;
            if (state.o != heightBytes) {
                state.o = heightBytes;
                drawable.x();
            }
        }
    }


    /**
     * Same loop as readPackedFixed32 with 8-byte little-endian longs, so the length must be a
     * multiple of 8.
     */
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

    /**
     * Runs only when the drawable's overlay provider exists and its a flag is set; the sum of the
     * ancestors' bg.o values becomes state.n, and x() runs only when that sum changes.
     */
    public static void updateShadowOffset(View $this$updateShadowOffset, wc2 drawable) {
        db2 overlayProvider = drawable.a_5.b;
        if (overlayProvider != null && overlayProvider.a) {
            float parentElevation = 0.0F;

            ViewParent parentView = $this$updateShadowOffset.getParent();
            // The walk stops at the first parent that is not a View, so only view ancestors count;
            // for two ancestors with values 2 and 4 the sum is 6.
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
     * A lead byte below 0xC2 (signed -62) would give an over-long form and is rejected. For
     * example, C3 A9 gives (3 << 6) | 0x29 = 233, which is U+00E9.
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

    /**
     * Same as readPackedFixed32 but with 4-byte floats; the position must land exactly on
     * dataLimit.
     */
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
     * Same decoding as decodeTwoByteUtf8, failing with
     * com.google.protobuf.InvalidProtocolBufferException instead.
     */
    public static void decodeTwoByteUtf8Lite(byte zero, byte one, char[] resultArr, int resultPos) throws com.google.protobuf.InvalidProtocolBufferException {
        if (!(zero < -62) && !isContinuationInvalidLite(one)) {
            resultArr[resultPos] = (char) ((zero & 31) << 6 | one & 63);
        } else {
            throw com.google.protobuf.InvalidProtocolBufferException.b();
        }
    }

    /**
     * Reads varints until dataLimit; the for-update appends each value, passed through vq2.b,
     * right after it is read. A zero length appends nothing and returns the position just past the
     * length.
     */
    public static int readPackedUInt32(byte[] data, int position, lr2.d<?> output, qq2 registers) throws InvalidProtocolBufferException {
        kr2 writer = (kr2) output;
        position = readRawVarint32(data, position, registers);
        int dataLimit = registers.a + position;

        int next;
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
     * E0 with a second byte below A0 is an over-long form, and ED with a second byte from A0 up
     * would encode a surrogate; both are rejected. For example, E2 82 AC gives (2 << 12) | (2 <<
     * 6) | 44 = 0x20AC.
     */
    public static void decodeThreeByteUtf8(byte zero, byte one, byte two, char[] resultArr, int resultPos) throws InvalidProtocolBufferException {
        if (isContinuationInvalid(one) || zero == -32 && one < -96 || zero == -19 && one >= -96 || isContinuationInvalid(two)) {
            throw InvalidProtocolBufferException.c();
        } else {
            resultArr[resultPos] = (char) ((zero & 15) << 12 | (one & 63) << 6 | two & 63);
        }
    }

    /**
     * Same loop as readPackedUInt32 with 64-bit varints, each value passed through vq2.c before it
     * is appended.
     */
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

    /**
     * Same checks as decodeThreeByteUtf8, failing with
     * com.google.protobuf.InvalidProtocolBufferException instead.
     */
    public static void decodeThreeByteUtf8Lite(byte zero, byte one, byte two, char[] resultArr, int resultPos) throws com.google.protobuf.InvalidProtocolBufferException {
        if (isContinuationInvalidLite(one) || zero == -32 && one < -96 || zero == -19 && one >= -96 || isContinuationInvalidLite(two)) {
            throw com.google.protobuf.InvalidProtocolBufferException.b();
        } else {
            resultArr[resultPos] = (char) ((zero & 15) << 12 | (one & 63) << 6 | two & 63);
        }
    }

    /**
     * Like readPackedUInt32, but each value goes into the list as read, with no vq2 conversion.
     */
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

    /**
     * Like readPackedUInt64, but each 64-bit value goes into the list as read, with no vq2
     * conversion.
     */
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
     * Decodes the bytes with the charset lr2.a. Unlike readLengthDelimited, the length is not
     * compared with the bytes left; a length past the end of data makes the String constructor
     * throw an index exception.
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
     * Differs from readString only in decoding: the bytes go through zs2.a.a instead of the String
     * constructor. An empty field still gives the literal empty string without calling it.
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

    /**
     * Skips one field of any wire type while storing its value in unknownFields under its full
     * tag, and returns the position after it. A tag whose field number is 0 fails at once.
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
            // Wire types 0 (varint), 1 (8 bytes), 2 (length-prefixed), 3 (group start) and 5 (4
            // bytes) are handled; 4 (group end) and the values 6 and 7 reach the default case and
            // fail.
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
                    // The matching end tag keeps the field number and sets the wire type to 4:
                    // group-start tag 27 (field 3) ends with tag 28.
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

                    // The group must close with its own end tag before limit; running out of data,
                    // or stopping on another tag, fails, and nothing is stored in that case.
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
     * Same walk as skipField, but values are only stepped over, never stored, so no unknown-fields
     * object is needed.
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
                    // readRawVarint32 runs before registers.a is read, because Java evaluates the
                    // left operand first, so the length just read is added to the position after
                    // it.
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

    /**
     * Called after a first byte with its high bit set; position points at the second byte. Each
     * further byte adds 7 bits: AC 02 gives 44 | (2 << 7) = 300, and the returned position is just
     * past the 02.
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
                        registers.a = x | i << 28;
                        return offset;
                    } else {
                        // Only the low four bits of the fifth byte fit in the int; the bits above
                        // them fall off the left end.
                        int x2 = x | (i & 127) << 28;
                        // Skip the remaining bytes of an over-long varint.
                        while (true) {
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

    /**
     * Fetches the Context from the container, passes it to extractor.a to get the version string,
     * and pairs that with name in a new th3.
     */
    public static wh3 resolveVersionComponent(String name, xh3 extractor, nv2 container) {
        String version = extractor.a((Context) container.a(Context.class));
        return new th3(name, version);
    }

    /**
     * Scores runs of five or more equal cells in each line: a run of n adds 3 + (n - 5), so a run
     * of 7 adds 5 and a run of 4 adds nothing. When isHorizontal is true, lines are array[i][j]
     * over matrix.c lines; otherwise array[j][i] over matrix.b lines.
     */
    public static int calculateRunPenalty(xo3 matrix, boolean isHorizontal) {
        int numberOfInnerRuns = isHorizontal ? matrix.c : matrix.b;
        int numberOfOuterRuns = isHorizontal ? matrix.b : matrix.c;
        byte[][] array = matrix.a;
        int result = 0;
        for (int i = 0; i < numberOfInnerRuns; ++i) {
            int numSameBitCells = 0;
            // prevBit starts at -1, which no cell is expected to hold, so the first cell of a line
            // always opens a new run.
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
            // A run that reaches the end of the line is never closed inside the loop, so it is
            // scored here.
            if (numSameBitCells >= 5) {
                result += 3 + (numSameBitCells - 5);
            }
        }
        return result;
    }

    /**
     * A byte from 0 to 127 is a whole varint and is stored directly; a negative byte means
     * continuation bytes follow, handled by readRawVarint32Slow.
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

    /**
     * Blocks the calling thread until the task finishes, then returns its result or throws
     * ExecutionException. A null task throws NullPointerException with a message.
     */
    public static <ResultT> ResultT awaitTask(wl2<ResultT> task) throws InterruptedException, ExecutionException {
        if (task == null) {
            throw new NullPointerException("Task must not be null");
        }
        boolean complete;
        // task.c is read under the task.a lock, so the check sees the value that the task's own
        // updates under that lock have published.
        synchronized (task.a) {
            complete = task.c;
        }
        if (complete) {
            return getTaskResult(task);
        }
        // One listener is registered through both task.c and task.b with ml2.b; the thread then
        // waits on listener.a, which can throw InterruptedException, and getTaskResult reads the
        // outcome afterwards.
        xl2 listener = new xl2(null);
        task.c(ml2.b, listener);
        task.b(ml2.b, listener);
        listener.a.await();
        return getTaskResult(task);
    }

    /**
     * The caller has already read the first tag, so the first value is read at once. Later values
     * are taken while the next tag equals oldTag; a differing tag is left unread for the caller,
     * as in readRepeatedMessage.
     */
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
            if (oldTag != registers.a) {
                break;
            }

            position = readRawVarint32(data, nextPosition, registers);
            writer.c(registers.a);
        }
        return position;
    }

    /**
     * Sets or clears the notification delegate for the app; the finally block completes
     * completionSource on every path, so anything waiting on it is released.
     */
    public static void configureNotificationDelegate(Context context,
                                                     boolean shouldDelegate,
                                                     a72 completionSource) {
        try {
            // Only the app itself may configure its notification delegate.
            int callingUid = Binder.getCallingUid();
            int firebaseMessagingUid = context.getApplicationInfo().uid;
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
            // The flag is stored before the delegate is changed, and apply() writes it in the
            // background, so the flag is set even when the delegate call below throws.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("proxy_notification_initialized", true);
            editor.apply();
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // With delegation on, the delegate becomes com.google.android.gms; with it off, the
            // delegate is cleared only when it is that package, so a delegate set to any other
            // package is left alone.
            if (shouldDelegate) {
                notificationManager.setNotificationDelegate("com.google.android.gms");
            } else {
                String delegate = notificationManager.getNotificationDelegate();
                if ("com.google.android.gms".equals(delegate)) {
                    notificationManager.setNotificationDelegate(null);
                }
            }

        } finally {
            // Runs on the early uid-mismatch return too, so completionSource is completed even
            // when nothing was configured.
            completionSource.d(null);
        }
    }

    /**
     * A byte from 0 to 127 is the whole value. Otherwise the first two bytes are combined before
     * the loop: 96 01 gives 0x16 | (1 << 7) = 150, and the loop runs only if the second byte also
     * has its high bit set.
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
        long x = first & 127L | (long) (b & 127) << 7;
        int shift = 7;
        // Each further byte adds 7 more bits at the next shift, and the loop stops after the first
        // byte whose high bit is clear.
        while (b < 0) {
            b = data[next];
            shift += 7;
            x |= (long) (b & 127) << shift;
            next++;
        }

        registers.b = x;
        return next;
    }

    /**
     * Returns an executor that runs tasks one at a time on a single thread named through yx2 with
     * a counter that starts at 1. Wrapping it with unconfigurableExecutorService keeps callers
     * from casting it back and resizing the pool.
     */
    public static ExecutorService createSingleThreadExecutor(String backgroundThreadNamePrefix) {
        AtomicLong threadCount = new AtomicLong(1L);
        // Thread factory that has configurable thread name.
        yx2 threadFactory = new yx2(backgroundThreadNamePrefix, threadCount);

        // Tasks rejected by the executor are silently dropped.
        ThreadPoolExecutor.DiscardPolicy rejectionHandler = new ThreadPoolExecutor.DiscardPolicy();

        // The queue is unbounded, so submissions are never refused for lack of room; the discard
        // policy only affects tasks submitted after shutdown.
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

        // The hook thread runs zx2 with the executor and a wait of 2 seconds; it starts only when
        // the JVM begins to shut down.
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
     * Builds a graph of the components from what each provides and depends on, and throws when two
     * of them provide the same interface without the key's b flag, or when the graph has a cycle.
     * It returns nothing; success means neither check failed.
     */
    public static void buildDependencyGraph(List<mv2<?>> components) {
        // Verify that no two components provide the same interface.
        Map<uv2, Set<tv2>> componentsForInterface = new HashMap<>(components.size());

        for (mv2<?> component : components) {
            // componentNode is made once per component, so a component that provides several
            // interfaces is still one node and counts once in the sort below.
            tv2 componentNode = new tv2(component);
            for (Class<?> anInterface : component.a) {
                uv2 interfaceDep = new uv2(anInterface, /*direct=*/ !component.b(), null);

                if (!componentsForInterface.containsKey(interfaceDep)) {
                    componentsForInterface.put(interfaceDep, new HashSet<>());
                }

                Set<tv2> components2 = componentsForInterface.get(interfaceDep);
                // A second provider of the same key is accepted only when the key's b flag is set;
                // that flag comes from the !component.b() passed to uv2 above.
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

                    // Only dependencies whose c field is 0 become edges; the others stay out of
                    // the graph and the sort.
                    if (requiredDependency.c != 0) {
                        continue;
                    }

                    Set<tv2> components3 =
                        componentsForInterface.get(new uv2(requiredDependency.a, requiredDependency.a(), null));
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

        // The nodes are gathered into one set because a node can sit under several interfaces;
        // collecting them from the map values this way counts each node once.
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

        // Kahn-style peeling: a node is taken when its a() holds, and taking it removes it from
        // the c set of every node in its b set, which can make those nodes ready in turn.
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
            // Fewer processed nodes than components means some nodes were never ready; those whose
            // a() is false and whose b set is not empty are reported as the components in the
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
     * When task.g() holds, the result comes from task.f(); otherwise the exception stored in
     * task.e, read under the task.a lock, is wrapped in ExecutionException.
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
     * Builds an event bundle from the push message data and passes it to the analytics component
     * found through hu2. When hu2.b() throws IllegalStateException, an error is logged and the
     * event is dropped.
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

        // A null data is replaced by an empty bundle, so every lookup below simply finds nothing
        // and only the base parameters remain.
        if (data == null) {
            data = new Bundle();
        }
        Bundle params = new Bundle();

        // The campaign id and the composer name are kept whenever they are present, even when
        // empty; label and channel below are dropped when empty.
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

        // The message time must parse as an int; a value that is not a number, or is out of int
        // range, is logged as a warning and left out, and logging continues.
        String messageTime = data.getString("google.c.a.ts");
        if (messageTime != null) {
            try {
                params.putInt("_nmt", Integer.parseInt(messageTime));
            } catch (NumberFormatException e) {
                Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e);
            }
        }

        // The delivery time is read only when its key is present; a bad number is handled the same
        // way as the message time.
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

        // The message type is added only to the _nr and _nf events; every other event name goes
        // out without it.
        String messageType = ah3.f(data) ? "display" : "data";

        if ("_nr".equals(event) || "_nf".equals(event)) {
            params.putString("_nmc", messageType);
        }
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d(
                "FirebaseMessaging",
                "Logging to scion event=" + event + " scionPayload=" + params);
        }

        // If no nu2 component is available, a warning is logged and the event is not sent anywhere
        // else.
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
     * Renders bytes as an escaped text literal: named escapes for control characters, backslash
     * and both quotes, the printable ASCII bytes as they are, and every other byte as three octal
     * digits.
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
                        // For example, 0xE9 (-23 as a byte) gives 3, 5 and 1, so \351; the & 3 on
                        // the first digit drops the sign bits that >>> 6 brings down from the
                        // negative int.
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

    /**
     * Same escaping, byte for byte, as escapeBytes, for am3 input.
     */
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

    /**
     * Labels the object with the simple name of its runtime class, so subclasses get their own
     * names, and passes null as the second dm2 argument.
     */
    public static dm2 fromObjectSimpleName(Object $this$fromObjectSimpleName) {
        return new dm2($this$fromObjectSimpleName.getClass().getSimpleName(), null);
    }

    /**
     * Returns the object unchanged; a null throws NullPointerException with "at index " followed
     * by the index, for example "at index 3".
     */
    public static Object requireNonNullAt(Object object, int index) {
        if (object == null) {
            throw new NullPointerException(StringUtils.concatSized(20, "at index ", index));
        } else {
            return object;
        }
    }

    /**
     * Rebuilds a file from the old file and a patch stream: after a header check, each opcode
     * either copies literal bytes from the patch or copies a range of the old file, until opcode
     * 0. The output may grow to at most maxFileSize bytes in total.
     */
    public static void applyPatch(dk2 gzippedOldFile, InputStream patchIs, OutputStream out, long maxFileSize) {
        try {
            byte[] buffer = new byte[16384];
            BufferedInputStream bis = new BufferedInputStream(patchIs, 4096);
            DataInputStream dis = new DataInputStream(bis);

            int magic = dis.readInt();
            // A stream whose first four bytes do not form the expected header int fails with bq,
            // and the message shows the value read in hex.
            if (magic != -771763713) {
                throw new com.google.android.play.core.internal.bq(String.valueOf(String.valueOf("Unexpected magic=")
                        .concat(String.format("%x", magic))));
            }

            // read() returns the next byte as 0 to 255, or -1 at the end of the stream, which also
            // fails this test.
            int version = dis.read();
            if (version != 4) {
                throw new com.google.android.play.core.internal.bq(StringUtils.concatSized(30, "Unexpected version=", version));
            }

            // outputLength counts the bytes written so far; maxNewBytes, the room still left, is
            // recomputed from it at the top of every pass.
            long outputLength = 0;
            try {
                for (; ; ) {
                    // Check against maxFileSize BEFORE applying the patch.
                    long maxNewBytes = maxFileSize - outputLength;

                    // The end of the stream before opcode 0 fails as a patch overrun; opcode 0 is
                    // the only normal end.
                    int opcode = dis.read();
                    if (opcode == -1) {
                        throw new IOException("Patch file overrun");
                    }

                    if (opcode == 0) {
                        break;
                    }

                    int length;
                    long readOffset;
                    switch (opcode) {
                        // read() gives 0 to 255, and 0 and -1 are handled above, so the default
                        // case covers 1 to 246: the opcode itself is the number of literal bytes
                        // copied from the patch.
                        default:
                            length = opcode;
                            copyPatchData(buffer, dis, out, length, maxNewBytes);
                            break;

                        // Opcodes 247 and 248 also copy literal bytes, with the count read as an
                        // unsigned short or as a signed int.
                        case 247:
                            length = dis.readUnsignedShort();
                            copyPatchData(buffer, dis, out, length, maxNewBytes);
                            break;

                        case 248:
                            length = dis.readInt();
                            copyPatchData(buffer, dis, out, length, maxNewBytes);
                            break;

                        // Opcodes 249 to 255 copy from the old file, with different field widths
                        // for offset and length: 249 u16/u8, 250 u16/u16, 251 u16/int, 252 int/u8,
                        // 253 int/u16, 254 int/int, 255 long/int. A negative int offset or length
                        // is refused in applyPatchCopy.
                        case 249:
                            readOffset = dis.readUnsignedShort();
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

                        // Here too a missing length byte shows up as -1, and is reported as an
                        // unexpected end of the patch.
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

                    // Every opcode adds its length, literal or copied, so the budget shrinks: with
                    // maxFileSize 100 and 60 bytes written, a 50-byte copy is refused by
                    // applyPatchCopy as an output overrun.
                    outputLength += length;
                }

                // The output is flushed on success and on failure, so bytes written before an
                // error still reach out.
                out.flush();
            } catch (Throwable throwable) {
                out.flush();
                throw throwable;
            }

        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Sizes the builder for key, one separator and value; String.valueOf lets a null value count
     * as the four characters of null. For key "id" and value "7" the capacity is 4.
     */
    public static String joinKeyValue(String key, String value) {
        int keyLength = key.length();
        int valueLength = String.valueOf(value).length();
        return StringUtils.apply2(new StringBuilder(keyLength + 1 + valueLength), key, ":", value);
    }

    /**
     * The capacity reserves two characters for the separators; apply3 receives key1, ":", key2 and
     * ":", and key3 is appended after it.
     */
    public static String joinThreeKeys(String key1, String key2, String key3) {
        int length1 = key1.length();
        int length2 = String.valueOf(key2).length();
        int length3 = String.valueOf(key3).length();
        StringBuilder builder = new StringBuilder(length1 + 2 + length2 + length3);
        StringUtils.apply3(builder, key1, ":", key2, ":");
        return builder.append(key3).toString();
    }
}
