/*
 * Helpers for z62 tasks. await blocks the caller until a callback fires on continuationExecutor,
 * which is separate from the waiting thread. submitAsync runs a task-producing callable on an
 * executor and copies that task's outcome into a new task. whenEither feeds the outcomes of two
 * tasks into a single new task. All results pass through callbacks added with f or e.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TaskUtils {
    public static final ExecutorService continuationExecutor =
            AppUtils.q("awaitEvenIfOnMainThread task continuation executor");

    public static <T> T await(z62<T> task) {
        try {
            final CountDownLatch latch = new CountDownLatch(1);
            // The listener runs on continuationExecutor, so the latch can be released even while
            // the calling thread is blocked.
            task.f(continuationExecutor, task1 -> releaseLatch(latch));

            // On the main thread the wait lasts at most 4 seconds, and elsewhere it has no limit.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                latch.await(4L, TimeUnit.SECONDS);
            } else {
                latch.await();
            }

            // The task is checked in this order: k() returns i(), the d flag gives
            // CancellationException, j() wraps h() in IllegalStateException, and anything else
            // becomes TimeoutException.
            if (task.k()) {
                return task.i();
            }

            if (((x72) task).d) {
                throw new CancellationException("Task is already canceled");
            }

            if (task.j()) {
                throw new IllegalStateException(task.h());
            }

            throw new TimeoutException();
        } catch (Throwable e) {
            // Every throwable, checked ones such as TimeoutException and InterruptedException
            // included, leaves through sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    public static <T> z62<T> submitAsync(Executor executor, Callable<z62<T>> callable) {
        // The returned task is handed back at once, and the executor completes it later.
        a72 source = new a72<>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    callable.call().e(new t62() {
                        @Override
                        public Object a(z62 task) {
                            if (task.k()) {
                                source.a.n(task.i());
                            } else {
                                source.a.m(task.h());
                            }

                            return null;
                        }
                    });
                } catch (Exception e) {
                    // An exception from the callable fails the returned task through m instead of
                    // escaping into the executor.
                    source.a.m(e);
                }
            }
        });
        return source.a;
    }

    public static Object releaseLatch(CountDownLatch latch) {
        latch.countDown();
        return null;
    }

    public static <T> z62<T> whenEither(z62<T> task1, z62<T> task2) {
        a72 source = new a72<>();
        t62 callback =
                new t62() {
                    @Override
                    public Object a(z62 task) {
                        if (task.k()) {
                            source.d(task.i());
                        } else {
                            source.c(task.h());
                        }
                        return null;
                    }
                };
        // Both tasks share one callback, so each completion calls d or c on the same source.
        task1.e(callback);
        task2.e(callback);
        return source.a;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
