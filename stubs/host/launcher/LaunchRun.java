package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import server.StandInRunner;
import server.StandInServer;

/**
 * Sandbox side, run by {@link Launcher} with the stand-in server and key store started first
 * ({@link StandInRunner}): Robolectric has created the manifest's Application and called its
 * onCreate; this starts the MAIN/LAUNCHER activity, resumed, then plays the steps file:
 * tap &lt;id name|text|id name#n (its n-th child)&gt;, type &lt;id name&gt; &lt;text&gt;, swipe &lt;id name&gt; left|right|up|down, back,
 * wait &lt;ms&gt;, shot &lt;file.png&gt;, open &lt;uri&gt; (an ACTION_VIEW link from another app), sms (taps the digits of the last
 * SMS code the stand-in sent, as a user reads it; sms consent [deny]: the app reads that SMS itself, the user sharing it or
 * refusing on the consent screen), relaunch (all activities finish and the launcher intent starts again,
 * as a later launch), grant [permission] / deny (the user allows that permission, or every one the manifest
 * asks for, or refuses; the app's open permission request gets the answer), location &lt;lat&gt; &lt;lon&gt; (the device's
 * GPS reports a fix), scan &lt;card number&gt; (the camera reads this card on
 * the card recognizer's scan screen: the screen's ScanListener gets it, as the recognizer would hand it on), page (the
 * shown web view's page arrives from the stand-in, its text printed), update &lt;version code&gt; (the store offers a
 * newer version), fingerprint enrol (a finger is enrolled behind a secure lock screen), fingerprint [fail] (the enrolled
 * finger, or one not recognised, touches the sensor while a prompt is shown), share &lt;file&gt; (another app shares the file: SingleActivity
 * starts with ACTION_SEND and the file's content uri in EXTRA_STREAM), pick &lt;file&gt; (the system's file picker the app
 * opened returns that file), operator &lt;text&gt; / typing (the stand-in's support operator writes in the chat last
 * opened, or types), end (the operator closes that chat), socket down|up (the stand-in's chat socket goes down, closing the open ones, or comes back),
 * download [fail] (DownloadManager's part: the app's oldest pending download is fetched from the stand-in into its destination, or
 * fails as a file missing on the server does; its status is set and ACTION_DOWNLOAD_COMPLETE sent).
 * push &lt;json&gt; / token &lt;t&gt; (Firebase Cloud Messaging's part: a data message or a new token handed to the
 * app's messaging service), notification &lt;title&gt; (the user taps the shown notification with that title).
 * type into a field types into its edit text.
 * Taps, texts and back go to the window on top first (a dialog or bottom sheet over the activity when one is shown);
 * a view not shown yet is waited for up to 10 s; a shot draws every window. After each step it prints the fragments
 * shown, the texts visible, the top window's first, and the notifications the host shows.
 */
@RunWith(StandInRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchRun {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private Application app;
  private Intent unanswered;  // the last intent for a result that no activity of this device took
  private Object answered;  // the permission request last answered

  @Test
  public void run() throws Exception {
    long t0 = System.nanoTime();
    app = RuntimeEnvironment.getApplication();
    online(app);  // on Wi-Fi
    System.out.println("[app] application " + app.getClass().getName() + ", sdk " + android.os.Build.VERSION.SDK_INT);
    shadowOf(app).grantPermissions(android.Manifest.permission.USE_BIOMETRIC);  // a normal permission: granted at install
    biometrics(false);  // a device without a fingerprint until "fingerprint enrol"
    // the display's frames come at their pace in the clock that steps and waits advance, not on demand:
    // an endless animation would otherwise run the clock ahead
    org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (launch == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
    start(launch);
    idle();
    report("launch " + launch.getComponent().getClassName(), t0);
    List<String> failed = new ArrayList<>();
    for (String line : Files.readAllLines(new File(System.getProperty("launcher.steps")).toPath())) {
      line = line.trim();
      if (line.isEmpty() || line.startsWith("#")) continue;
      long t = System.nanoTime();
      try {
        step(line);
      } catch (Throwable e) {
        failed.add(line);
        System.out.println("[step] FAILED " + line + ": " + e);
        Throwable root = e;
        while (root.getCause() != null) root = root.getCause();
        if (root != e) {
          System.out.println("  root cause: " + root);
          for (StackTraceElement el : root.getStackTrace()) if (!el.getClassName().startsWith("java")) System.out.println("    at " + el);
        }
      }
      idle();
      if (stack.isEmpty()) { System.out.println("[app] last activity finished"); break; }
      report(line, t);
    }
    while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
    if (!failed.isEmpty()) throw new AssertionError("failed steps: " + failed);
  }

  private void step(String line) throws Exception {
    String[] w = line.split("\\s+", 3);
    Activity a = top();
    switch (w[0]) {
      case "tap": tap(find(a, line.substring(4).trim())); break;
      case "type": {
        View f = find(a, w[1]);
        EditText e = f instanceof EditText ? (EditText) f : firstEditText(f);  // a field's own edit text
        e.requestFocus();
        e.setText(w.length > 2 ? w[2] : "");
        break;
      }
      case "swipe": swipe(find(a, w[1]), w.length > 2 ? w[2] : "left"); break;
      case "back": {  // to the window on top: a dialog or sheet closes, else the activity goes back
        View root = window(a);
        if (root == a.getWindow().getDecorView()) { a.onBackPressed(); break; }
        root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        break;
      }
      case "wait": {  // real time for background threads, the main looper's virtual time kept up with it, a frame drawn each slice
        long last = System.currentTimeMillis(), end = last + Long.parseLong(w[1]);
        View root = a.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        while (System.currentTimeMillis() < end) {
          Thread.sleep(10);
          long now = System.currentTimeMillis();  // a slow slice on a busy machine moves the looper as far as the clock
          shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(now - last, end - last)));
          last = now;
          for (View v : windows(a)) v.draw(new Canvas(frame));  // scrolls and animations advance as the display draws
        }
        break;
      }
      case "shot": shot(a, new File(line.substring(5).trim())); break;
      case "sms": {
        String code = StandInServer.start().lastCode();
        for (int i = 0; code == null && i < 200; i++) {  // the SMS may still be on its way
          Thread.sleep(50);
          idle();
          code = StandInServer.start().lastCode();
        }
        if (code == null) throw new IllegalStateException("no SMS sent");
        if (w.length > 1 && w[1].equals("consent")) {  // the app reads the SMS itself: Google Play services' part
          smsConsent(StandInServer.start().lastSms(), !(w.length > 2 && w[2].equals("deny")));
          break;
        }
        for (char c : code.toCharArray()) {
          tap(find(a, String.valueOf(c)));
          idle();
        }
        break;
      }
      case "open": {  // a link opened from another app: ACTION_VIEW, as the host delivers it
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(w[1]));
        view.setPackage(app.getPackageName());
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        start(view);
        break;
      }
      case "push":  // Firebase Cloud Messaging's part: a data message (JSON object) or a new token handed to the app's messaging service
      case "token": {
        Intent fcm = new Intent(w[0].equals("push") ? "com.google.android.c2dm.intent.RECEIVE" : "com.google.firebase.messaging.NEW_TOKEN");
        if (w[0].equals("token")) fcm.putExtra("token", w[1]);
        org.json.JSONObject data = new org.json.JSONObject(w[0].equals("push") ? line.substring(5) : "{}");
        for (java.util.Iterator<String> k = data.keys(); k.hasNext(); ) { String key = k.next(); fcm.putExtra(key, data.getString(key)); }
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends android.app.Service> cls = (Class<? extends android.app.Service>) Class.forName(app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        org.robolectric.android.controller.ServiceController<? extends android.app.Service> service = Robolectric.buildService(cls, fcm).create();
        ((com.google.firebase.messaging.FirebaseMessagingService) service.get()).handleIntent(fcm);
        service.destroy();
        break;
      }
      case "notification": {  // the user taps the shown notification with this title: its content intent is sent, auto-cancel takes it away
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        StatusBarNotification tapped = null;
        for (StatusBarNotification n : nm.getActiveNotifications())
          if (line.substring(13).trim().equals(String.valueOf(n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)))) tapped = n;
        if (tapped == null) throw new IllegalStateException("no notification '" + line.substring(13).trim() + "' shown");
        tapped.getNotification().contentIntent.send();
        if ((tapped.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) nm.cancel(tapped.getTag(), tapped.getId());
        break;
      }
      case "relaunch": {
        while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        break;
      }
      case "scan": ((unnamed.ScanCardFragment.ScanListener) a).onCardScanned(new cards.pay.paycardsrecognizer.sdk.Card(w[1]), null); break;
      case "page": {  // the shown web view's page arrives from the stand-in (the host's network) and the view reports it loaded
        android.webkit.WebView web = webView(window(a));  // hidden while it loads
        if (web == null) throw new IllegalStateException("no web view on screen");
        String url = shadowOf(web).getLastLoadedUrl();
        String html = url == null ? null : StandInServer.start().page(java.net.URI.create(url).getPath());
        if (html == null) throw new IllegalStateException("no page for " + url);
        System.out.println("[page] " + url + ": " + html.replaceAll("<title>.*?</title>", "").replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim());
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        break;
      }
      case "update":  // the store offers a newer version (its version code)
        playstore.ShadowAppUpdateManagerFactory.manager().setUpdateAvailable(Integer.parseInt(w[1]));
        break;
      case "fingerprint": {
        if (w.length > 1 && w[1].equals("enrol")) {  // a finger is enrolled on the sensor, behind a secure lock screen
          biometrics(true);
        } else if (w.length > 1 && w[1].equals("fail")) {  // a finger the sensor doesn't recognise
          org.robolectric.shadows.ShadowBiometricPrompt.failCurrentSessionOnce();
        } else {  // the enrolled finger touches the sensor while the prompt is shown
          org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        }
        break;
      }
      case "location": {  // the device's GPS reports a fix
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(w[1]));
        fix.setLongitude(Double.parseDouble(w[2]));
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(android.location.LocationManager.class)).simulateLocation(fix);
        break;
      }
      case "share":
        start(new Intent(Intent.ACTION_SEND).setClass(app, Class.forName(app.getPackageManager()
                .getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName()))
            .setType("*/*").putExtra(Intent.EXTRA_STREAM, SharedFiles.share(new File(line.substring(6).trim()))));
        break;
      case "download": {  // DownloadManager's part: the app's oldest pending request is fetched from the stand-in into its
        // destination (download fail: it fails, as a file missing on the server does), its status set and the platform's broadcast sent
        java.util.Map<Long, android.app.DownloadManager.Request> requests = org.robolectric.util.ReflectionHelpers.getStaticField(
            org.robolectric.shadows.ShadowDownloadManager.class, "requestMap");
        long id;
        synchronized (org.robolectric.shadows.ShadowDownloadManager.class) {
          id = requests.keySet().stream()  // pending, running or paused: the statuses below SUCCESSFUL
              .filter(k -> shadowOf(requests.get(k)).getStatus() < android.app.DownloadManager.STATUS_SUCCESSFUL)
              .min(Long::compare).orElseThrow(() -> new IllegalStateException("no download asked for"));
        }
        org.robolectric.shadows.ShadowDownloadManager.ShadowRequest r = shadowOf(requests.get(id));
        boolean done = false;
        if (w.length == 1)
          try (okhttp3.Response got = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(r.getUri().toString()).build()).execute()) {
            if (got.isSuccessful()) {
              byte[] b = got.body().bytes();
              File to = new File(r.getDestination().getPath());
              to.getParentFile().mkdirs();
              Files.write(to.toPath(), b);
              r.setTotalSize(b.length);
              r.setBytesSoFar(b.length);
              done = true;
            }
            System.out.println("[download] " + r.getUri() + ": " + got.code() + (done ? ", saved as " + r.getDestination().getPath() : ""));
          }
        r.setStatus(done ? android.app.DownloadManager.STATUS_SUCCESSFUL : android.app.DownloadManager.STATUS_FAILED);
        app.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
            .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id));
        break;
      }
      case "grant":  // that permission, or every one the manifest asks for
      case "deny": {  // and the app's request still open, if any, gets the user's answer
        if (w[0].equals("grant") && w.length > 1) shadowOf(app).grantPermissions(w[1]);
        else if (w[0].equals("grant"))
          for (String p : app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions)
            shadowOf(app).grantPermissions(p);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        if (ask == null || ask == answered) {
          if (w[0].equals("deny")) throw new IllegalStateException("no permission request");
          break;
        }
        answered = ask;
        int[] results = new int[ask.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) results[i] = a.checkSelfPermission(ask.requestedPermissions[i]);
        // the platform's answer ends the request, so that the next one can be asked, and hands the results on
        Intent answer = new Intent().putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, ask.requestedPermissions)
            .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, a, "dispatchRequestPermissionsResult",
            org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, ask.requestCode),
            org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, answer));
        break;
      }
      case "pick": {
        if (unanswered == null) throw new IllegalStateException("no picker open");
        shadowOf(a).receiveResult(unanswered, Activity.RESULT_OK, new Intent().setData(SharedFiles.share(new File(line.substring(5).trim()))));
        unanswered = null;
        break;
      }
      case "operator": StandInServer.start().operator(line.substring(9).trim(), false); break;
      case "typing": StandInServer.start().operator(null, true); break;
      case "end": StandInServer.start().operatorEnds(); break;
      case "socket": StandInServer.start().chatSocket(w[1].equals("up")); break;
      default: throw new IllegalArgumentException("unknown step");
    }
  }

  /**
   * Google Play services' SMS User Consent: the SMS arrives (SMS_RETRIEVED_ACTION with a success status and the consent
   * screen's intent), the app opens that screen for a result, and the user shares the SMS's text (RESULT_OK) or refuses.
   */
  private void smsConsent(String sms, boolean allow) throws Exception {
    Intent consent = new Intent("launcher.SMS_USER_CONSENT");  // the consent screen, another app's: no activity of this device
    app.sendBroadcast(smsRetrieved(app.getPackageName(), consent));
    idle();
    if (unanswered == null || !unanswered.filterEquals(consent)) throw new IllegalStateException("the app opened no consent screen");
    Intent shared = allow ? new Intent().putExtra(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_SMS_MESSAGE, sms) : null;
    shadowOf(top()).receiveResult(unanswered, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED, shared);
    unanswered = null;
  }

  /** Google Play services' broadcast to the app of this package: an SMS arrived, to be shared through the consent screen */
  public static Intent smsRetrieved(String packageName, Intent consent) {
    return new Intent(com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(packageName)
        .putExtra(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_STATUS,
            new com.google.android.gms.common.api.Status(com.google.android.gms.common.api.CommonStatusCodes.SUCCESS))
        .putExtra(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_CONSENT_INTENT, consent);
  }

  /** the device is online: a connected, validated Wi-Fi network (Robolectric's default network is neither), as work constraints ask */
  public static void online(Application app) {
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
    shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
  }

  /** a finger's tap on the middle of the view, scrolled into sight first: the window hands it to the view under it, as on a device */
  private static void tap(View v) {
    v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
    shadowOf(Looper.getMainLooper()).idle();
    int[] at = new int[2];
    v.getLocationInWindow(at);
    float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
    long t = android.os.SystemClock.uptimeMillis();
    View root = v.getRootView();
    root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
    root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
  }

  /** a finger drag across the middle of the view: left (next page), right, up (scrolls the content down) or down */
  private static void swipe(View v, String direction) {
    int[] at = new int[2];
    v.getLocationInWindow(at);
    boolean vertical = direction.equals("up") || direction.equals("down");
    boolean back = direction.equals("right") || direction.equals("down");
    float size = vertical ? v.getHeight() : v.getWidth(), origin = vertical ? at[1] : at[0];
    float across = vertical ? at[0] + v.getWidth() / 2f : at[1] + v.getHeight() / 2f;
    float from = origin + size * (back ? 0.2f : 0.8f), to = origin + size * (back ? 0.8f : 0.2f);
    long t = android.os.SystemClock.uptimeMillis();
    View root = v.getRootView();
    for (int i = 0; i <= 12; i++) {  // on a list the finger rests before it lifts: it stops where it was dragged to
      float p = from + (to - from) * Math.min(i, 10) / 10;
      int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 12 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
      root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + Math.min(i, 10) * 10 + (i > 10 && vertical ? 300 : 0), action, vertical ? across : p, vertical ? p : across, 0));
    }
  }

  private void start(Intent intent) throws Exception {
    android.content.pm.ResolveInfo to = intent.getComponent() != null ? null : app.getPackageManager().resolveActivity(intent, 0);
    if (intent.getComponent() == null && to == null) {  // another app's screen: this device has none
      System.out.println("[app] no activity for " + intent);
      unanswered = intent;
      return;
    }
    String cls = intent.getComponent() != null ? intent.getComponent().getClassName() : to.activityInfo.name;
    int mode = app.getPackageManager().getActivityInfo(new android.content.ComponentName(app, cls), 0).launchMode;
    if (!stack.isEmpty() && mode != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE) {
      for (ActivityController<? extends Activity> c : stack) {
        if (!c.get().getClass().getName().equals(cls)) continue;
        while (stack.peek() != c) stack.pop().pause().stop().destroy();  // singleTask clears what lies above
        c.newIntent(intent);
        return;
      }
    }
    @SuppressWarnings("unchecked")
    Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(cls);
    if (!stack.isEmpty()) stack.peek().pause();
    ActivityController<? extends Activity> ctl = Robolectric.buildActivity(c, intent).setup();  // created .. resumed
    if (!stack.isEmpty()) stack.peek().stop();
    stack.push(ctl);
  }

  private void idle() throws Exception {
    shadowOf(Looper.getMainLooper()).idle();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));  // a few frames: layout and drawing
    for (int i = 0; i < 10; i++) {  // follow startActivity() and finish()
      Intent next = shadowOf(app).getNextStartedActivity();
      if (next != null) { start(next); shadowOf(Looper.getMainLooper()).idle(); continue; }
      if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
        Activity done = stack.peek().get();
        stack.pop().pause().stop().destroy();
        if (!stack.isEmpty()) {
          try {  // the result goes back to the activity that asked for it
            shadowOf(top()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
          } catch (RuntimeException notAskedFor) {
          }
          stack.peek().restart().resume();
        }
        shadowOf(Looper.getMainLooper()).idle();
        continue;
      }
      break;
    }
  }

  private Activity top() { return stack.peek().get(); }

  private void biometrics(boolean enrolled) {
    ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(
        app.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(enrolled);
    shadowOf(app.getSystemService(android.app.KeyguardManager.class)).setIsKeyguardSecure(enrolled);
  }

  private static android.webkit.WebView webView(View v) {
    if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        android.webkit.WebView w = webView(((ViewGroup) v).getChildAt(i));
        if (w != null) return w;
      }
    return null;
  }

  private static EditText firstEditText(View v) {
    List<View> all = new ArrayList<>();
    collect(v, all);
    for (View c : all) if (c instanceof EditText) return (EditText) c;
    throw new IllegalStateException("no edit text in " + v);
  }

  /** the activity's shown windows, bottom first: its own, then the dialogs, sheets and popups opened over it */
  private static List<View> windows(Activity a) {
    List<View> r = new ArrayList<>();
    r.add(a.getWindow().getDecorView());  // its own (its decor's context need not lead back to the activity)
    try {
      Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
      for (View v : org.robolectric.util.ReflectionHelpers.<List<View>>getField(global, "mViews")) {
        android.content.Context c = v.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        if (c == a && v != r.get(0) && v.isShown()) r.add(v);
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    return r;
  }

  /** the window on top, where a finger's tap lands */
  private static View window(Activity a) {
    List<View> w = windows(a);
    return w.get(w.size() - 1);
  }

  /** a view by id name (R.id.<name>, or pkg:id/name), else a shown TextView whose text equals s, a clickable one first */
  private View find(Activity a, String s) throws Exception {
    // a view not shown yet (a slow answer, a busy machine) is waited for up to 10 s, the main looper running meanwhile
    for (long end = System.currentTimeMillis() + 10_000; ; ) {
      try {
        return findNow(top(), s);
      } catch (IllegalStateException e) {
        if (System.currentTimeMillis() > end) throw e;
        Thread.sleep(50);
        idle();
      }
    }
  }

  private View findNow(Activity a, String s) {
    if (s.matches("\\w+#\\d+")) {  // <id name>#<n>: the n-th child of that view group, for views with no id or text
      ViewGroup group = (ViewGroup) findNow(a, s.substring(0, s.indexOf('#')));
      return group.getChildAt(Integer.parseInt(s.substring(s.indexOf('#') + 1)));
    }
    int id = s.contains(":") ? app.getResources().getIdentifier(s, null, null)
        : app.getResources().getIdentifier(s, "id", app.getPackageName());
    List<View> windows = windows(a);
    for (int w = windows.size() - 1; w >= 0; w--) {  // the window on top first
      View root = windows.get(w);
      List<View> all = new ArrayList<>();
      collect(root, all);
      for (View v : all)  // the shown one of the views with that id (a list's rows share theirs)
        if (id != 0 && v.getId() == id && v.isShown()) return v;
      for (View v : all)  // a key or button first, then any text
        if (v instanceof TextView && v.isClickable() && ((TextView) v).getText().toString().trim().equals(s)) return v;
      for (View v : all)
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(s)) return v;
      for (View v : all)
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(s)) return v;
    }
    throw new IllegalStateException("no view '" + s + "' on screen");
  }

  private static void collect(View v, List<View> out) {
    if (!v.isShown()) return;
    out.add(v);
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
  }

  private void report(String step, long t) {
    Activity a = top();
    StringBuilder sb = new StringBuilder();
    sb.append(String.format("[step] %s (%d ms)%n  activity: %s%n", step, (System.nanoTime() - t) / 1_000_000,
        a.getClass().getName()));
    if (a instanceof FragmentActivity) {
      List<String> fr = new ArrayList<>();
      fragments(((FragmentActivity) a).getSupportFragmentManager(), "", fr);
      sb.append("  fragments: ").append(fr).append('\n');
    }
    View top = window(a);
    if (top != a.getWindow().getDecorView()) sb.append("  window: ").append(top.getClass().getSimpleName()).append(" over the activity\n");
    List<View> all = new ArrayList<>(), windows = windows(a);
    for (int i = windows.size() - 1; i >= 0; i--) collect(windows.get(i), all);
    Rect r = new Rect();
    for (View v : all) {
      if (!(v instanceof TextView) || !v.getGlobalVisibleRect(r)) continue;
      CharSequence text = ((TextView) v).getText();
      if (text.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null)
        text = "(hint) " + ((EditText) v).getHint();
      if (text.length() == 0) continue;
      String name = v.getId() > 0 ? safeName(v.getId()) : v.getClass().getSimpleName();
      sb.append("  text ").append(name).append(": ").append(text).append('\n');
    }
    for (StatusBarNotification n : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
      Notification no = n.getNotification();
      sb.append("  notification ").append(n.getId()).append(": ").append(no.extras.getCharSequence(Notification.EXTRA_TITLE))
          .append(" / ").append(no.extras.getCharSequence(Notification.EXTRA_TEXT)).append(", opens ")
          .append(no.contentIntent == null ? null : shadowOf(no.contentIntent).getSavedIntent().getExtras()).append('\n');
    }
    System.out.print(sb);
  }

  private static void fragments(FragmentManager fm, String prefix, List<String> out) {
    for (Fragment f : fm.getFragments()) {
      if (!f.isVisible()) continue;
      out.add(prefix + f.getClass().getSimpleName());
      fragments(f.getChildFragmentManager(), prefix + f.getClass().getSimpleName() + "/", out);
    }
  }

  private String safeName(int id) {
    try { return app.getResources().getResourceEntryName(id); } catch (RuntimeException e) { return "#" + id; }
  }

  private static void shot(Activity a, File f) throws Exception {
    View v = a.getWindow().getDecorView();
    Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
    int[] at = new int[2];
    for (View w : windows(a)) {  // each window where the screen shows it, the top one last
      Canvas c = new Canvas(b);
      w.getLocationOnScreen(at);
      c.translate(at[0], at[1]);
      w.draw(c);
    }
    if (f.getParentFile() != null) f.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    System.out.println("[shot] " + f.getAbsolutePath() + " " + b.getWidth() + "x" + b.getHeight());
  }
}
