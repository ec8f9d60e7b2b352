/*
 * Deferred task that records its captured timestamp with the owner's tracker and then clears the
 * owner's pendingTask reference. The reference is cleared only after the record call returns.
 */
package unnamed;

public final class DelayedCallRunnable implements Runnable {
    public final TimedCallOwner owner;
    public final long timestamp;

    @Override
    public final void run() {
        TimedCallOwner timedCallOwner = this.owner;
        timedCallOwner.core.getTracker().record(this.timestamp);
        timedCallOwner.pendingTask = null;
    }

    public DelayedCallRunnable(TimedCallOwner timedCallOwner, long j) {
        this.owner = timedCallOwner;
        this.timestamp = j;
    }
}
