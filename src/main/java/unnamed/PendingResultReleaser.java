/*
 * Wraps a BasePendingResult. When the garbage collector finalizes the wrapper, it passes the
 * result's g field to BasePendingResult.i before the usual finalization.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultReleaser {

    public final BasePendingResult result;

    public PendingResultReleaser(BasePendingResult basePendingResult) {
        this.result = basePendingResult;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.i(this.result.g);
        super.finalize();
    }
}
