/*
 * Static helpers whose first parameter stands for the receiver of a Kotlin extension, named
 * $this$…, so each call reads as an operation on that object. Several take an int mask whose bits
 * decide, argument by argument, whether the passed value or a replacement is forwarded.
 * singleFromAction wraps a callback for s36.e, updateAll forwards varargs as one list, and
 * buildTextNode asks a repository for a builder chosen by the text. No helper keeps state between
 * calls.
 */
package unnamed;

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
 * App helpers of AppUtils that nothing calls and whose types are declared nowhere (PrimaryListContract,
 * SecondaryListContract, ApiService, UpdateItem, TextNode, ActionSingleOnSubscribe), moved here unchanged.
 * The build does not compile this file (see README, "Left out").
 */
public class AppUtilsUncalled extends AppUtils {

    /**
     * Bit 2 of mask chooses the list: when set, items is ignored and he6.a goes to showItems, so
     * mask 2 or 3 drops the given items while mask 0 or 1 passes them on. forceCleanupItem is
     * forwarded in every case.
     */
    public static void notifyDefault(PrimaryListContract.ItemsView $this$notifyDefault, boolean forceCleanupItem, List items, int mask, Object unused) {
        $this$notifyDefault.showItems(forceCleanupItem, (mask & 2) != 0 ? he6.a : items);
    }

    /**
     * Same mask rule as notifyDefault, with bit 2 replacing items by he6.a, but for the secondary
     * list's view; the two methods differ only in the receiver type.
     */
    public static void notifyDefaultAlt(SecondaryListContract.ItemsView $this$notifyDefault, boolean forceCleanupItem, List items, int mask, Object unused) {
        $this$notifyDefault.showItems(forceCleanupItem, (mask & 2) != 0 ? he6.a : items);
    }

    /**
     * The action goes into an ActionSingleOnSubscribe, and what s36.e builds from that is the
     * returned value, after zg6.d receives it.
     */
    public static final <T> s36<T> singleFromAction(tf6<? extends T> action) {
        zg6.e(action, "action");
        s36 single = s36.e(new ActionSingleOnSubscribe<>(action));
        zg6.d(single, "Single.create { emitter \u2026itter.onError(ex)\n    }\n}");
        return single;
    }

    public static s36 fetchWithDefaults(ApiService service, int id, String first, String second, String third, Integer count, Integer extra, int mask, Object unused) {
        int unusedFlag = mask & 8;
        int unusedFlag2 = mask & 32;
        // Each optional argument has its own mask bit: 2 for first, 4 for second, 8 for third, 16
        // for count and 32 for extra, and a set bit sends null instead of the given value. For
        // example mask 18 (2 plus 16) sends null for first and count and passes second, third and
        // extra as given; id is always passed unchanged.
        return service.fetch(id, (mask & 2) != 0 ? null : first, (mask & 4) != 0 ? null : second, (mask & 8) != 0 ? null : third,
            (mask & 16) != 0 ? null : count, (mask & 32) != 0 ? null : extra);
    }

    public static final <T extends UpdateItem> void updateAll(ItemsHolder $this$update,
                                                              T... t) {
        zg6.e($this$update, "$this$update");
        zg6.e(t, "t");
        // The varargs arrive as an array, which Utils.asList turns into the one list handed to
        // update, so every item goes over in a single call, in the order given.
        $this$update.update(Utils.asList(t));
    }

    public static TextNode buildTextNode(CardRepository2 $this$toNode, String text) {
        zg6.e(text, "text");
        // The text serves twice: forText picks the builder for it on the repository, and build
        // then receives the same text as the content.
        return $this$toNode.forText(text).build(text);
    }
}
