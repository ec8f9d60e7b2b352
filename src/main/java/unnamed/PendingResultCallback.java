/*
 * Status listener that bridges a co0 pending result to a completer. On a successful status it
 * takes the result without blocking, maps it through resultFuture.a and completes with that value;
 * otherwise it fails the completer with the ApiException that ro.Y builds from the status.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.concurrent.TimeUnit;

public final class PendingResultCallback implements co0.a {
    public final co0 configuredResult;
    public final a72 completer;
    public final ir0.a resultFuture;

    public PendingResultCallback(co0 configuredResult, a72 completer, ir0.a resultFuture, cs0 marker) {
        this.configuredResult = configuredResult;
        this.completer = completer;
        this.resultFuture = resultFuture;
    }

    @Override
    public final void a(final Status status) {
        if (status.g()) {
            BasePendingResult result = (BasePendingResult) configuredResult;
            // A result can be taken only once.
            ro.w(!result.i, "Result has already been consumed.");
            ro.w(true, "Cannot await if then() has been called.");
            // The result is expected to be ready already, so wait without blocking
            try {
                // A zero wait returns at once; if the latch is still open, the result is completed
                // with Status.i, and an interrupt completes it with Status.g.
                if (!result.c.await(0L, TimeUnit.MILLISECONDS)) {
                    result.d(Status.i);
                }
            } catch (InterruptedException e) {
                result.d(Status.g);
            }
            // Whichever path ran above, the result must be ready before g() reads it.
            ro.w(result.e(), "Result is not ready.");
            eo0 value = result.g();
            completer.a.n(resultFuture.a(value));
        } else {
            ApiException exception = ro.Y(status);
            completer.a.m(exception);
        }
    }
}
