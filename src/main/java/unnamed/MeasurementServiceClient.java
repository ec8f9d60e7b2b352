/*
 * Configures a service client for the measurement service. It supplies the interface descriptor,
 * the start action and the minimum APK version, and turns a connected binder into a service
 * interface.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementServiceClient extends ServiceClient {
    public MeasurementServiceClient(Context context, Looper looper, ServiceClient.ConnectionCallback connectionCallback, ServiceClient.FailureListener failureListener) {
        // Both callbacks pass through ResultHelper.checkNotNull before reaching the superclass,
        // together with the shared ServiceConnector for this context.
        super(context, looper, ServiceConnector.getInstance(context), AvailabilityChecker.INSTANCE, 93, ResultHelper.checkNotNull(connectionCallback), ResultHelper.checkNotNull(failureListener), null);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.measurement.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields a null interface rather than a proxy.
        if (binder == null) {
            return null;
        }
        // In the same process, queryLocalInterface returns the local implementation, which is used
        // directly. Any other result sends calls through a MeasurementServiceProxy over the
        // binder.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
        if (queryLocalInterface instanceof IMeasurementService) {
            return (IMeasurementService) queryLocalInterface;
        }
        return new MeasurementServiceProxy(binder);
    }
}
