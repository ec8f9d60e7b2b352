/*
 * Delivers the outcome of a ResultTask once it runs. A non-null value goes to each success
 * listener. Otherwise the exception goes to each failure listener, or is logged as a warning when
 * there are none.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;

public class FailureNotifier implements Runnable {
    public final ResultTask task;

    public FailureNotifier(ResultTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Nothing is delivered while no result exists, or once the task's future has been
        // cancelled.
        if (task.result == null || task.future.isCancelled()) {
            return;
        }

        TaskResult result = task.result;
        Object value = result.value;
        if (value != null) {
            // Listeners are copied first, so a listener that adds or removes listeners during
            // onResult does not disturb the loop.
            ArrayList<ResultListener> listeners = new ArrayList<>(task.successListeners);
            for (ResultListener listener : listeners) {
                listener.onResult(value);
            }
        } else {
            Throwable exception = result.exception;
            ArrayList<ResultListener> listeners = new ArrayList<>(task.failureListeners);
            if (listeners.isEmpty()) {
                Log.w("LOTTIE", "Lottie encountered an error but no failure listener was added.", exception);
            } else {
                for (ResultListener listener : listeners) {
                    listener.onResult(exception);
                }
            }
        }
    }
}
