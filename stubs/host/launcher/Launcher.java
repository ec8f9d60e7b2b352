package launcher;

import java.io.File;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The host's part of an Android start, with Robolectric as the host: runs {@link LaunchRun} (App.onCreate,
 * then the manifest's launcher activity, then the user steps) inside a Robolectric sandbox through JUnitCore.
 * Usage: Launcher &lt;steps.txt&gt;
 */
public final class Launcher {
  public static void main(String[] args) throws Exception {
    long t0 = System.nanoTime();
    if (args.length != 1) { System.err.println("usage: Launcher <steps.txt>"); System.exit(2); }
    System.setProperty("launcher.steps", new File(args[0]).getAbsolutePath());
    if (System.getProperty("robolectric.usePreinstrumentedJars") == null)
      System.setProperty("robolectric.usePreinstrumentedJars", "false");
    Result r = new JUnitCore().run(Request.method(LaunchRun.class, "run"));
    for (Failure f : r.getFailures()) System.out.println("[launcher] FAILED: " + f.getTrace());
    System.out.printf("[launcher] done in %d ms, %s%n", (System.nanoTime() - t0) / 1_000_000, r.wasSuccessful() ? "ok" : "failed");
    System.exit(r.wasSuccessful() ? 0 : 1);  // OkHttp/WorkManager/Robolectric leave non-daemon threads behind
  }
}
