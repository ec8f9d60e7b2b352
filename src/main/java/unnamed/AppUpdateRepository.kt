package unnamed

import io.reactivex.Single

/**
 * Tells whether the store has a newer version of the app.
 */
interface AppUpdateRepository {
    fun isAppUpdateAvailable(): Single<Boolean>
}
