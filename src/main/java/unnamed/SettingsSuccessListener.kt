/*
 * Completes the waiting Completable once the location settings check succeeds; the response
 * itself, which may be null, is ignored.
 */
package unnamed

import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.CompletableEmitter

class SettingsSuccessListener(private val emitter: CompletableEmitter) : OnSuccessListener<LocationSettingsResponse> {

    override fun onSuccess(response: LocationSettingsResponse?) {
        emitter.onComplete()
    }
}
