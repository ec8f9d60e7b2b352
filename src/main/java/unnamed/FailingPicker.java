/*
 * Stream that fails at once. It holds a non-OK CallStatus, checked at construction, and on start
 * it dispatches that status, the stored delivery status and a new HeaderSet to the given channel.
 * The started flag allows start to run only once, and describe reports the error and progress
 * entries.
 */
package unnamed;

public final class FailingPicker extends BaseStream {
    public final CallStatus status;
    public final DeliveryChannel.DeliveryStatus listener;
    public final StreamMonitor[] subchannels;
    public boolean started;

    public FailingPicker(CallStatus callStatus, DeliveryChannel.DeliveryStatus deliveryStatus, StreamMonitor[] monitors) {
        Checks.checkArgument(!callStatus.isOk(), "error must not be OK");
        this.status = callStatus;
        this.listener = deliveryStatus;
        this.subchannels = monitors;
    }

    @Override // unnamed.BaseStream
    public void describe(InfoBuilder infoBuilder) {
        infoBuilder.append("error", this.status);
        infoBuilder.append("progress", this.listener);
    }

    @Override // unnamed.BaseStream
    public void start(DeliveryChannel deliveryChannel) {
        Checks.checkState(!this.started, "already started");
        this.started = true;
        StreamMonitor[] monitors = this.subchannels;
        // A null monitor throws NullPointerException before dispatch, but after started has been
        // set. A second call to start then fails the already-started check instead.
        for (StreamMonitor monitor : monitors) {
            if (monitor == null) {
                throw null;
            }
        }
        deliveryChannel.dispatch(this.status, this.listener, new HeaderSet());
    }
}
