/*
 * Parcelable creator that rebuilds a LocationSettingsRequest from a parcel written as tagged
 * fields. It reads one field header at a time, dispatches on the field id, and skips any id it
 * does not know, so extra fields do not stop the read. Fields absent from the parcel keep the
 * defaults set before the loop: null lists and extension, false flags.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.zzae;

import java.util.ArrayList;

public final class LocationSettingsRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // ro.F1 gives the offset where this object's data ends; the loop reads headers until
        // dataPosition reaches it.
        int validate = ro.F1(parcel);
        ArrayList<LocationRequest> requests = null;
        boolean alwaysShow = false;
        boolean needBle = false;
        zzae extension = null;
        while (parcel.dataPosition() < validate) {
            int position = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; for example, a
            // header of 0x00040003 selects case 3, and an id of 4 falls to default.
            switch ((char) position) {
                case 1:
                    requests = ro.K(parcel, position, LocationRequest.CREATOR);
                    break;
                case 2:
                    alwaysShow = ro.h1(parcel, position);
                    break;
                case 3:
                    needBle = ro.h1(parcel, position);
                    break;
                case 5:
                    extension = ro.G(parcel, position, zzae.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped with the full header, so the read position moves
                    // past that field's data.
                    ro.t1(parcel, position);
                    break;
            }
        }
        ro.R(parcel, validate);
        return new LocationSettingsRequest(requests, alwaysShow, needBle, extension);
    }

    /**
     * Typed array needed by the Parcelable.Creator contract for arrays of this type.
     */
    @Override
    public final Object[] newArray(int size) {
        return new LocationSettingsRequest[size];
    }
}
