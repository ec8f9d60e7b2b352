package unnamed

import android.location.Location
import io.reactivex.Completable as CompletableTask
import io.reactivex.Single

interface LocationSource {
    fun getLocationPermission(): CompletableTask
    fun getLocationFlow(): Single<Location>
}
