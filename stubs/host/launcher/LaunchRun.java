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
 * share &lt;file&gt; (another app shares the file: SingleActivity starts with ACTION_SEND and the file's
 * content uri in EXTRA_STREAM), grant (the user allows every permission the manifest asks for),
 * pick &lt;file&gt; (the system's file picker the app opened returns that file),
 * operator &lt;text&gt; / typing (the stand-in's support operator writes in the chat last opened, or types),
 * socket down|up (the stand-in's chat socket goes down, closing the open ones, or comes back).
 * After each step it prints the fragments shown and the texts visible.
 */
@RunWith(StandInRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchRun {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private Application app;
  private Intent unanswered;  // the last intent for a result that no activity of this device took

  @Test
  public void run() throws Exception {
    long t0 = System.nanoTime();
    app = RuntimeEnvironment.getApplication();
    System.out.println("[app] application " + app.getClass().getName() + ", sdk " + android.os.Build.VERSION.SDK_INT);
    // the display's frames come at their pace in the clock that steps and waits advance, not on demand:
    // an endless animation would otherwise run the clock ahead
    org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    // the device is on Wi-Fi
    android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
    android.net.NetworkCapabilities wifi = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
    shadowOf(wifi).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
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
      case "share":
        start(new Intent(Intent.ACTION_SEND).setClass(app, Class.forName(app.getPackageManager()
                .getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName()))
            .setType("*/*").putExtra(Intent.EXTRA_STREAM, SharedFiles.share(new File(line.substring(6).trim()))));
        break;
      case "grant":
        for (String p : app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions)
          shadowOf(app).grantPermissions(p);
        break;
      case "pick": {
        if (unanswered == null) throw new IllegalStateException("no picker open");
        shadowOf(a).receiveResult(unanswered, Activity.RESULT_OK, new Intent().setData(SharedFiles.share(new File(line.substring(5).trim()))));
        unanswered = null;
        break;
      }
      case "operator": StandInServer.start().operator(line.substring(9).trim(), false); break;
      case "typing": StandInServer.start().operator(null, true); break;
      case "socket": StandInServer.start().chatSocket(w[1].equals("up")); break;
      default: throw new IllegalArgumentException("unknown step");
    }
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
      unanswered = intent;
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
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));  // a few frames: layout and drawing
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

  /** the dialog shown over the activity, if one is */
  private static View dialog() {
    android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
  }

  /** a view of the dialog shown, else of the activity: by id name (R.id.<name>, or pkg:id/name), else a shown
   * TextView whose text equals s, a clickable one first */
  private View find(Activity a, String s) {
    View v = dialog() != null ? find(dialog(), s) : null;
    if (v == null) v = find(a.getWindow().getDecorView(), s);
    if (v == null) throw new IllegalStateException("no view '" + s + "' on screen");
    return v;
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
    return null;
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
    collect(a.getWindow().getDecorView(), all);
    if (dialog() != null) collect(dialog(), all);  // the dialog's texts last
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
