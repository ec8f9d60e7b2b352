/*
 * Records a fatal crash for the currently open session and, when data collection is enabled,
 * chains report sending onto the settings task. call marks the fatal marker, persists the event as
 * type crash, records the crash time, closes the sessions and runs the after-fatal step, in that
 * order. When no session is open it only logs a warning and returns a completed result.
 */
package unnamed;

import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class FatalExceptionTask implements Callable {
    public final SessionController controller;
    public final Date timestamp;
    public final Throwable exception;
    public final Thread thread;
    public final SettingsSource settings;

    public FatalExceptionTask(SessionController sessionController, Date date, Throwable throwable, Thread thread, SettingsSource settingsSource) {
        this.controller = sessionController;
        this.timestamp = date;
        this.exception = throwable;
        this.thread = thread;
        this.settings = settingsSource;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        // Integer division truncates milliseconds to whole seconds, for example 12345 ms becomes
        // 12.
        long timestampSeconds = this.timestamp.getTime() / 1000;
        String sessionId = this.controller.getCurrentSessionId();
        if (sessionId == null) {
            CrashLogger.DEFAULT.warn("Tried to write a fatal exception while no session was open.");
            return ResultHelper.completed(null);
        }
        this.controller.fatalMarker.mark();
        EventPersister persister = this.controller.eventPersister;
        Throwable throwable = this.exception;
        Thread thread = this.thread;
        if (persister == null) {
            throw null;
        }
        CrashLogger.DEFAULT.debug("Persisting fatal event for session " + sessionId);
        persister.persistEvent(throwable, thread, sessionId, "crash", timestampSeconds, true);
        // recordCrashTime receives the original milliseconds, while the persisted event uses
        // seconds.
        this.controller.recordCrashTime(this.timestamp.getTime());
        this.controller.closeSessions(false);
        SessionController.afterFatalEvent(this.controller);
        if (!this.controller.dataCollection.isEnabled()) {
            return ResultHelper.completed(null);
        }
        Executor executor = this.controller.backgroundWorker.executor;
        // The cast means any SettingsSource other than a SettingsController throws
        // ClassCastException here. The ReportSendingContinuation runs on the background executor
        // only after the current settings task succeeds.
        return ((SettingsController) this.settings).settingsTask.get().task.continueWithSuccess(executor, new ReportSendingContinuation(this, executor));
    }
}
