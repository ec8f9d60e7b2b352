/*
 * Client-side Binder proxy for the IDynamiteLoaderV2 interface named in the descriptor. Both
 * methods write the same arguments in the same order: strong interface, string, int, strong
 * interface. They then send the parcel with transaction code 2 or 3, read a strong binder from the
 * reply, convert it to an ObjectHandle and recycle the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends BaseBinderProxy implements IInterface {
    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    public final ObjectHandle loadModule(ObjectHandle handle, String str, int i, ObjectHandle otherHandle) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeStrongInterface(data, handle);
        data.writeString(str);
        data.writeInt(i);
        ParcelWriter.writeStrongInterface(data, otherHandle);
        // The write order must match the order in which the remote side reads the arguments. Only
        // the transaction code separates this call from loadModuleFallback, which uses 3.
        Parcel reply = transact(2, data);
        ObjectHandle result = ObjectHandle.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final ObjectHandle loadModuleFallback(ObjectHandle handle, String str, int i, ObjectHandle otherHandle) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeStrongInterface(data, handle);
        data.writeString(str);
        data.writeInt(i);
        ParcelWriter.writeStrongInterface(data, otherHandle);
        Parcel reply = transact(3, data);
        ObjectHandle result = ObjectHandle.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
