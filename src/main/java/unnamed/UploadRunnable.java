/*
 * When run, passes the captured AppMessage to the handle method of the dispatcher reached through
 * the service's a field, on whatever thread runs this task.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class UploadRunnable implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final AppMessage message;

    @Override
    public final void run() {
        this.service.a.getDispatcher().handle(this.message);
    }

    public UploadRunnable(AppMeasurementDynamiteService dynamiteService, AppMessage appMessage) {
        this.service = dynamiteService;
        this.message = appMessage;
    }
}
