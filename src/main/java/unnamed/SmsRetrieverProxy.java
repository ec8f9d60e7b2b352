/*
 * Minimal IInterface wrapper around a binder for the ISmsRetrieverApiService descriptor. It stores
 * that descriptor but defines no calls, and asBinder returns the wrapped binder unchanged.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class SmsRetrieverProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public SmsRetrieverProxy(IBinder iBinder) {
        this.binder = iBinder;
        this.descriptor = "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
