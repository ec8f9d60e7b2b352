/*
 * A binder proxy for the remote device orientation listener, identified by its interface
 * descriptor string.
 */
package unnamed;

import android.os.IBinder;

public final class OrientationListenerProxy extends BaseProxy implements OrientationListener {
    public OrientationListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.IDeviceOrientationListener");
    }
}
