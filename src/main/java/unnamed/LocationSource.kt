/*
 * A reactive contract: a Completable for location permission and a Single that emits one Location.
 */
package unnamed

import android.location.Location
import io.reactivex.Completable
import io.reactivex.Single

interface LocationSource {
    fun getLocationPermission(): Completable
    fun getLocationFlow(): Single<Location>
}
