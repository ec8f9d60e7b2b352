/*
 * Wraps the fused location and settings clients in RxJava types: a Single delivers one
 * high-accuracy location fix, and a Completable tells whether the device's location settings
 * satisfy that same request. One location request backs both calls, so changing its fields affects
 * both.
 */
package unnamed

import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

class LocationProvider(context: Context) : LocationSource {
    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)
    private val settingsClient: SettingsClient = LocationServices.getSettingsClient(context)
    /**
     * Asks for a single high-accuracy update at a 1000 ms interval; numUpdates = 1 makes the
     * client stop after the first fix.
     */
    private val locationRequest = LocationRequest().apply {
        interval = 1000
        numUpdates = 1
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }
    private val settingsRequest =
        LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()

    override fun getLocationFlow(): Single<Location> = Single.create { emitter ->
        val locationCallback = LocationCallbackAdapter(LocationResultAction(emitter))
        // Updates arrive on the subscribing thread's looper, falling back to the main looper when
        // that thread has none.
        fusedLocationClient.requestLocationUpdates(
            locationRequest, locationCallback, Looper.myLooper() ?: Looper.getMainLooper()
        )
        // RxJava disposes this resource on success, error or unsubscribe, so the callback is
        // always unregistered and the client keeps no reference to the emitter.
        emitter.setDisposable(object : Disposable {
            private var disposed = false
            override fun isDisposed(): Boolean {
                return disposed
            }

            override fun dispose() {
                disposed = true
                fusedLocationClient.removeLocationUpdates(locationCallback)
            }
        })
    }

    override fun getLocationPermission(): Completable =
        Completable.create { emitter ->
            try {
                settingsClient.checkLocationSettings(settingsRequest)
                    .addOnSuccessListener(SettingsSuccessListener(emitter))
                    .addOnFailureListener(SettingsFailureListener(emitter))
            } catch (ex: Throwable) {
                emitter.onError(ex)
            }
        }
}
