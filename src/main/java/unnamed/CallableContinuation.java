/*
 * Continuation that ignores the finished AsyncResult and returns what its Callable returns; the
 * queue argument is not kept.
 */
package unnamed;

import java.util.concurrent.Callable;

public class CallableContinuation implements ResultContinuation {
    public final Callable callable;

    public CallableContinuation(TaskQueue taskQueue, Callable callable2) {
        this.callable = callable2;
    }

    @Override
    public Object continueWith(AsyncResult result) throws Exception {
        // Any exception thrown by the callable propagates out of continueWith.
        return this.callable.call();
    }
}
