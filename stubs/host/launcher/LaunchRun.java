package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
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
import server.StandInRunner;
import server.StandInServer;

/**
 * Sandbox side, run by {@link Launcher} with the stand-in server and key store started first
 * ({@link StandInRunner}): Robolectric has created the manifest's Application and called its
 * onCreate; this starts the MAIN/LAUNCHER activity, resumed, then plays the steps file:
 * tap &lt;id name|text&gt;, type &lt;id name&gt; &lt;text&gt;, swipe &lt;id name&gt; left|right, back, wait &lt;ms&gt;,
 * shot &lt;file.png&gt;, sms (taps the digits of the last SMS code the stand-in sent, as a user reads it),
 * relaunch (all activities finish and the launcher intent starts again, as a later launch),
 * page (the shown web view's page arrives from the stand-in, its text printed), update &lt;version code&gt; (the store offers a newer version), fingerprint enrol (a finger is enrolled
 * behind a secure lock screen), fingerprint (the enrolled finger touches the sensor while a prompt is shown).
 * Steps act on the dialog shown last (a sheet, an alert, a date picker) while one is shown, else on the
 * activity; type into a field types into its edit text. After each step it prints the fragments shown and
 * the texts visible.
 */
@RunWith(StandInRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchRun {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private Application app;

  @Test
  public void run() throws Exception {
    long t0 = System.nanoTime();
    app = RuntimeEnvironment.getApplication();
    System.out.println("[app] application " + app.getClass().getName() + ", sdk " + android.os.Build.VERSION.SDK_INT);
    shadowOf(app).grantPermissions(android.Manifest.permission.USE_BIOMETRIC);  // a normal permission: granted at install
    biometrics(false);  // a device without a fingerprint until "fingerprint enrol"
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
      case "swipe": swipe(find(a, w[1]), w.length > 2 && w[2].equals("right")); break;
      case "back": a.onBackPressed(); break;
      case "wait": {  // real time for background threads, virtual time for the main looper, a frame drawn each slice
        long end = System.currentTimeMillis() + Long.parseLong(w[1]);
        View root = a.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        while (System.currentTimeMillis() < end) {
          Thread.sleep(10);
          shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
          root.draw(new Canvas(frame));  // scrolls and animations advance as the display draws
        }
        break;
      }
      case "shot": shot(a, new File(line.substring(5).trim())); break;
      case "sms": {
        String code = StandInServer.start().lastCode();
        if (code == null) throw new IllegalStateException("no SMS sent");
        for (char c : code.toCharArray()) {
          tap(find(a, String.valueOf(c)));
          idle();
        }
        break;
      }
      case "relaunch": {
        while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        break;
      }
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
        } else {  // the enrolled finger touches the sensor while the prompt is shown
          org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        }
        break;
      }
      default: throw new IllegalArgumentException("unknown step");
    }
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

  /** a finger drag across the middle of the view, to the left (next page) or to the right */
  private static void swipe(View v, boolean right) {
    int[] at = new int[2];
    v.getLocationInWindow(at);
    float y = at[1] + v.getHeight() / 2f, from = at[0] + v.getWidth() * (right ? 0.2f : 0.8f);
    float to = at[0] + v.getWidth() * (right ? 0.8f : 0.2f);
    long t = android.os.SystemClock.uptimeMillis();
    View root = v.getRootView();
    root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
    for (int i = 1; i <= 10; i++)
      root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE,
          from + (to - from) * i / 10, y, 0));
    root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, to, y, 0));
  }

  private void start(Intent intent) throws Exception {
    android.content.pm.ResolveInfo to = intent.getComponent() != null ? null : app.getPackageManager().resolveActivity(intent, 0);
    if (intent.getComponent() == null && to == null) {  // another app's screen: this device has none
      System.out.println("[app] no activity for " + intent);
      return;
    }
    String cls = intent.getComponent() != null ? intent.getComponent().getClassName() : to.activityInfo.name;
    @SuppressWarnings("unchecked")
    Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(cls);
    if (!stack.isEmpty()) stack.peek().pause();
    ActivityController<? extends Activity> ctl = Robolectric.buildActivity(c, intent).setup();  // created .. resumed
    if (!stack.isEmpty()) stack.peek().stop();
    stack.push(ctl);
  }

  private void idle() throws Exception {
    shadowOf(Looper.getMainLooper()).idle();
    for (int i = 0; i < 10; i++) {  // follow startActivity() and finish()
      Intent next = shadowOf(app).getNextStartedActivity();
      if (next != null) { start(next); shadowOf(Looper.getMainLooper()).idle(); continue; }
      if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
        stack.pop().pause().stop().destroy();
        if (!stack.isEmpty()) stack.peek().restart().resume();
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

  /** the window steps act on: the dialog shown last (a sheet, an alert, a picker), else the activity's */
  private static View window(Activity a) {
    List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
    for (int i = shown.size() - 1; i >= 0; i--)
      if (shown.get(i).isShowing() && shown.get(i).getWindow() != null) return shown.get(i).getWindow().getDecorView();
    return a.getWindow().getDecorView();
  }

  /** a view by id name (R.id.<name>, or pkg:id/name), else a shown TextView whose text equals s, a clickable one first */
  private View find(Activity a, String s) {
    View root = window(a);
    int id = s.contains(":") ? app.getResources().getIdentifier(s, null, null)
        : app.getResources().getIdentifier(s, "id", app.getPackageName());
    if (id != 0 && root.findViewById(id) != null) return root.findViewById(id);
    List<View> all = new ArrayList<>();
    collect(root, all);
    for (View v : all)  // a key or button first, then any text
      if (v instanceof TextView && v.isClickable() && ((TextView) v).getText().toString().trim().equals(s)) return v;
    for (View v : all)
      if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(s)) return v;
    for (View v : all)
      if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(s)) return v;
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
    List<View> all = new ArrayList<>();
    collect(window(a), all);
    if (window(a) != a.getWindow().getDecorView()) sb.append("  dialog shown\n");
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
    Canvas c = new Canvas(b);
    v.draw(c);
    View d = window(a);
    if (d != v) {  // the dialog over the activity, where its window lies
      int[] at = new int[2];
      d.getLocationOnScreen(at);
      c.translate(at[0], at[1]);
      d.draw(c);
    }
    if (f.getParentFile() != null) f.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    System.out.println("[shot] " + f.getAbsolutePath() + " " + b.getWidth() + "x" + b.getHeight());
  }
}
