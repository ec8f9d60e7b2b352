/*
 * Keeps the user's region. Choosing a region posts it to the server; on success the region id is
 * stored, the update flag is cleared, a region-selected flag is written to preferences and the
 * returned profile goes to everyone observing observeProfile. The region list and the lookup by
 * coordinates come straight from the API.
 */
package unnamed

import androidx.core.content.edit
import com.redmadrobot.data.network.request.region.UpdateRegionRequest
import com.redmadrobot.domain.model.user.Profile
import com.redmadrobot.domain.model.user.Region
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Completable
import io.reactivex.Single

class RegionRepositoryImpl(
    private val authZoneApi: AuthZoneApiProvider,
    private val persistenceStorage: AppPreferences
) : RegionRepository {

    /**
     * A PublishRelay keeps no last value, so a subscriber only gets profiles from selections made
     * after it subscribed.
     */
    private val profileRelay = PublishRelay.create<Profile>()

    override fun observeProfile(): Observable<Profile> {
        return profileRelay
    }

    override fun selectRegion(regionId: Int): Completable {
        // A failed request leaves storage alone and shows up as the Completable's error; on
        // success the profile is relayed and then dropped by ignoreElement.
        return authZoneApi.api.updateRegion(UpdateRegionRequest(regionId))
                .doOnSuccess { profile ->
                    persistenceStorage.setRegionId(regionId)
                    persistenceStorage.setNeedToUpdateRegion(false)
                    persistenceStorage.preferences.edit {
                        putBoolean(
                            "IS_REGION_SELECTED",
                            true
                        )
                    }
                    profileRelay.accept(profile as Profile)
                }
                .ignoreElement()
    }

    override fun getSelectedRegionId(): Int {
        // When no int is stored under this key, 14 is returned.
        return persistenceStorage.preferences.getInt("REGION_ID_KEY", 14)
    }

    override fun getRegions(): Single<List<Region>> {
        return authZoneApi.api.getRegions()
    }

    override fun findRegionByLocation(latitude: Double, longitude: Double): Single<Region> {
        // The coordinates are passed by name, so their order in the API method cannot swap them.
        return authZoneApi.api.getRegionByCoordinates(longitude = longitude, latitude = latitude)
    }
}
