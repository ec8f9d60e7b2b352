/*
 * Moves a running work item into the foreground and reports the outcome through a settable result.
 * run does nothing but complete the result when it is already cancelled. Otherwise it looks up the
 * work spec by id, rejects a missing or finished one, starts foreground handling in the processor,
 * then starts the service with an intent for that id. Success completes the result with null, and
 * any throwable is delivered as the result's exception instead.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class WorkForegroundRunnable implements Runnable {

    public final WorkProgressUpdater database;

    public final SettableResult resultHandler;

    public final UUID workId;

    public final ForegroundDetails foregroundNotifier;

    public final Context context;

    public WorkForegroundRunnable(WorkProgressUpdater database,
                           SettableResult resultHandler,
                           UUID workId,
                           ForegroundDetails foregroundNotifier,
                           Context context) {
        this.database = database;
        this.resultHandler = resultHandler;
        this.workId = workId;
        this.foregroundNotifier = foregroundNotifier;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // A cancelled result skips the lookup and the service start entirely.
            if (!(resultHandler.value instanceof BaseFuture.CancelledState)) {
                String workSpecId = workId.toString();

                WorkSpecRecord workSpec = ((WorkSpecTable) database.workSpecDao).getWorkSpec(workSpecId);

                // Foreground promotion is only allowed while the work spec exists and has not
                // finished.
                if (workSpec == null || workSpec.isFinished()) {
                    throw new IllegalStateException(
                            "Calls to setForegroundAsync() must complete before a "
                                    + "ListenableWorker signals completion of work by "
                                    + "returning an instance of Result.");
                }

                // Update notification and mark this work spec as a foreground service.
                ((WorkProcessor) database.foregroundProcessor).startForeground(workSpecId, foregroundNotifier);
                // The processor is told first, then the service is started with the same id and
                // notification details.
                Intent intent = ForegroundIntents.createStartForegroundIntent(context, workSpecId, foregroundNotifier);
                context.startService(intent);
            }
            // Reached on both the normal path and the cancelled path.
            resultHandler.set(null);
        } catch (Throwable throwable) {
            // Catching Throwable routes the illegal state and any other failure into the result
            // rather than out of run.
            resultHandler.setException(throwable);
        }
    }
}
