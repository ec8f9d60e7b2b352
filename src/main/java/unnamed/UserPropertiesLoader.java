/*
 * Loads user properties for a package name and app ID through the measurement service client. When
 * run, it checks the worker thread and initialization and builds app metadata. It then hands a
 * UserPropertiesTask, given the shared AtomicReference and both IDs, to the client's runOrQueue.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzq;

import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesLoader implements Runnable {
    public final MeasurementDelegate service;
    public final AtomicReference reference;
    public final String packageName;
    public final String appId;

    @Override
    public final void run() {
        // The service client is fetched from the delegate's core when the task runs, not when it
        // is constructed.
        AppMeasurementHelper helper = this.service.core.getServiceClient();
        AtomicReference atomicReference = this.reference;
        String packageName = this.packageName;
        String appId = this.appId;
        helper.checkOnWorkerThread();
        helper.checkInitialized();
        // Metadata is built after both checks have passed and is passed to the task with the other
        // captured values.
        zzq metadata = helper.createAppMetadata(false);
        helper.runOrQueue(new UserPropertiesTask(helper, atomicReference, packageName, appId, metadata));
    }

    public UserPropertiesLoader(MeasurementDelegate delegate, AtomicReference atomicReference, String packageName, String appId) {
        this.service = delegate;
        this.reference = atomicReference;
        this.packageName = packageName;
        this.appId = appId;
    }
}
