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
 * tap &lt;id name|text&gt;, type &lt;id name&gt; &lt;text&gt;, swipe &lt;id name&gt; left|right|up|down, back, wait &lt;ms&gt;,
 * shot &lt;file.png&gt;, open &lt;uri&gt; (an ACTION_VIEW link from another app), sms (taps the digits of the last SMS code the stand-in sent, as a user reads it),
 * relaunch (all activities finish and the launcher intent starts again, as a later launch),
 * grant / deny (the user's answer to the permission request the app made), location &lt;lat&gt; &lt;lon&gt; (the device's GPS
 * reports a fix, through Robolectric's location manager), fingerprint enroll (the device, which has no fingerprint
 * sensor at first, gets one with an enrolled finger and a secure lock screen), fingerprint ok|fail (the finger on the
 * sensor is recognised or not, through Robolectric's biometric prompt). Views of a dialog or bottom sheet shown over
 * the activity are found and listed first.
 * After each step it prints the fragments shown and the texts visible.
 */
@RunWith(StandInRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchRun {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private Application app;
  private Object answered;  // the permission request last answered

  @Test
  public void run() throws Exception {
    long t0 = System.nanoTime();
    app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(android.Manifest.permission.USE_BIOMETRIC);  // install-time, as the device grants it
    sensor().setCanAuthenticate(false);  // no fingerprint sensor until a step enrolls a finger
    System.out.println("[app] application " + app.getClass().getName() + ", sdk " + android.os.Build.VERSION.SDK_INT);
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
        EditText e = (EditText) find(a, w[1]);
        e.requestFocus();
        e.setText(w.length > 2 ? w[2] : "");
        break;
      }
      case "swipe": swipe(find(a, w[1]), w.length > 2 ? w[2] : "left"); break;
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
      case "open": {  // a link opened from another app: ACTION_VIEW, as the host delivers it
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(w[1]));
        view.setPackage(app.getPackageName());
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        start(view);
        break;
      }
      case "relaunch": {
        while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        break;
      }
      case "grant":
      case "deny": {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        if (ask == null || ask == answered) throw new IllegalStateException("no permission request");
        answered = ask;
        int[] results = new int[ask.requestedPermissions.length];
        if (w[0].equals("grant")) shadowOf(app).grantPermissions(ask.requestedPermissions);
        else java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, results);
        break;
      }
      case "location": {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(w[1]));
        fix.setLongitude(Double.parseDouble(w[2]));
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(android.location.LocationManager.class)).simulateLocation(fix);
        break;
      }
      case "fingerprint": {
        if (w[1].equals("enroll")) {
          sensor().setCanAuthenticate(true);
          shadowOf(app.getSystemService(android.app.KeyguardManager.class)).setIsKeyguardSecure(true);
        } else if (w[1].equals("ok")) org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        else org.robolectric.shadows.ShadowBiometricPrompt.failCurrentSessionOnce();
        break;
      }
      default: throw new IllegalArgumentException("unknown step");
    }
  }

  private org.robolectric.shadows.ShadowBiometricManager sensor() {
    return org.robolectric.shadow.api.Shadow.extract(app.getSystemService(android.hardware.biometrics.BiometricManager.class));
  }

  /** a finger's tap on the middle of the view: the window hands it to the view under it, as on a device */
  private static void tap(View v) {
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
    for (int i = 0; i <= 11; i++) {
      float p = from + (to - from) * Math.min(i, 10) / 10;
      int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 11 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
      root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, action, vertical ? across : p, vertical ? p : across, 0));
    }
  }

  private void start(Intent intent) throws Exception {
    android.content.pm.ResolveInfo to = intent.getComponent() != null ? null : app.getPackageManager().resolveActivity(intent, 0);
    if (intent.getComponent() == null && to == null) {  // another app's screen: this device has none
      System.out.println("[app] no activity for " + intent);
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

  /** a view by id name (R.id.<name>, or pkg:id/name), else a shown TextView whose text equals s, a clickable one first */
  private View find(Activity a, String s) {
    android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      try {
        return find(dialog.getWindow().getDecorView(), s);
      } catch (IllegalStateException notThere) {
        // the view is on the activity's window
      }
    }
    return find(a.getWindow().getDecorView(), s);
  }

  private View find(View root, String s) {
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
    android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), all);
    collect(a.getWindow().getDecorView(), all);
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
    v.draw(new Canvas(b));
    if (f.getParentFile() != null) f.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    System.out.println("[shot] " + f.getAbsolutePath() + " " + b.getWidth() + "x" + b.getHeight());
  }
}
