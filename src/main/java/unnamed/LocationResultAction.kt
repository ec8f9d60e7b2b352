/*
 * Forwards the result's last location to the Single emitter; a result with no last location emits
 * nothing, so the Single keeps waiting.
 */
package unnamed

import android.location.Location

import com.google.android.gms.location.LocationResult
import io.reactivex.SingleEmitter
import kotlin.jvm.internal.Lambda

class LocationResultAction(private val emitter: SingleEmitter<Location>) : Lambda<Unit>(1),
    Function1<LocationResult, Unit> {
    override fun invoke(locationResult: LocationResult) {
       locationResult.lastLocation?.let { emitter.onSuccess(it) }

    }
}
