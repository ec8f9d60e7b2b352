/*
 * Rebuilds a ConnectionResult from a Parcel by reading field headers until the object's end
 * position, then passing the decoded values to its constructor.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ResultHelper.validateObjectHeader(parcel);
        int statusCode = 0;
        PendingIntent pendingIntent = null;
        String str = null;
        int versionCode = 0;
        // The char cast keeps the low 16 bits of each header as the field id: 1 is the version
        // code, 2 the status code, 3 the pending intent, 4 the message, and any other id is
        // skipped. Fields may come in any order, and absent ones keep 0 or null.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                versionCode = ResultHelper.readInt(parcel, readInt);
            } else if (fieldId == 2) {
                statusCode = ResultHelper.readInt(parcel, readInt);
            } else if (fieldId == 3) {
                pendingIntent = ResultHelper.createParcelable(parcel, readInt, PendingIntent.CREATOR);
            } else if (fieldId != 4) {
                ResultHelper.skipUnknownField(parcel, readInt);
            } else {
                str = ResultHelper.createString(parcel, readInt);
            }
        }
        // Checks that reading stopped exactly at the object's end position.
        ResultHelper.ensureAtEnd(parcel, end);
        return new ConnectionResult(versionCode, statusCode, pendingIntent, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionResult[i];
    }
}
