/*
 * Bridges the Play services LocationCallback to a Kotlin lambda, passing each location result on
 * after the superclass handler runs.
 */
package unnamed

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationCallbackAdapter(
    private val callback: (LocationResult) -> Unit
) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)

        callback(locationResult)
    }
}
