/*
 * Runnable that logs a screen transition on the captured ScreenTracker. It removes the screen name
 * and class entries from the captured Bundle, builds a "screen_view" event bundle from what is
 * left through the host's event helper, and passes it with the previous screen, current screen,
 * time and the flag true to logScreenTransition.
 */
package unnamed;

import android.os.Bundle;

public final class ScreenViewTask implements Runnable {
    public final ScreenInfo currentScreen;
    public final ScreenTracker owner;
    public final ScreenInfo previousScreen;
    public final Bundle params;
    public final long timestamp;

    public ScreenViewTask(ScreenTracker tracker, Bundle bundle, ScreenInfo previous, ScreenInfo current, long time) {
        this.owner = tracker;
        this.params = bundle;
        this.previousScreen = previous;
        this.currentScreen = current;
        this.timestamp = time;
    }

    @Override
    public final void run() {
        ScreenTracker tracker = this.owner;
        Bundle bundle = this.params;
        ScreenInfo previous = this.previousScreen;
        ScreenInfo current = this.currentScreen;
        long time = this.timestamp;
        // Changes the caller's Bundle in place, so after run it no longer has these two keys.
        bundle.remove("screen_name");
        bundle.remove("screen_class");
        // The event bundle is built after the removals, so the screen identity reaches
        // logScreenTransition only through the ScreenInfo arguments.
        tracker.logScreenTransition(previous, current, time, true, tracker.host.getEventHelper().createEventBundle(null, "screen_view", bundle, null, false));
    }
}
