/*
 * Uncaught-exception callback. While holding the jx2 controller's lock, it logs the exception and
 * thread name, submits an fx2 task carrying the current date through controller.e, and passes the
 * task to ky2.a. Any exception from that call is logged and swallowed, so a second uncaught
 * exception waits for the lock.
 */
package unnamed;

import android.util.Log;

import java.util.Date;

public class UncaughtExceptionHandlerImpl implements vx2.a {

    public final jx2 crashlyticsController;

    public UncaughtExceptionHandlerImpl(jx2 crashlyticsController) {
        this.crashlyticsController = crashlyticsController;
    }

    public void a(o03 settingsController, Thread thread, Throwable ex) {
        jx2 controller = crashlyticsController;
        synchronized (controller) {
            hw2.c.b("Crashlytics is handling uncaught exception "
                    + "\"" + ex + "\" from thread " + thread.getName());
            Date date = new Date();
            z62 task = controller.e.c(
                    new fx2(controller, date, ex, thread, settingsController));
            try {
                ky2.a(task);
            } catch (Exception e) {
                Log.e("AVERY", "ERROR", e);
            }
        }
    }

}
