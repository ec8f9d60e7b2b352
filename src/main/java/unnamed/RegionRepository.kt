/*
 * Contract for region data: reactive lookups of the profile, the region list and a region by
 * coordinates, plus a synchronous read of the selected region id and a Completable to change it.
 */
package unnamed

import com.redmadrobot.domain.model.user.Profile
import com.redmadrobot.domain.model.user.Region
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface RegionRepository {

    fun observeProfile(): Observable<Profile>

    fun getRegions(): Single<List<Region>>

    fun findRegionByLocation(latitude: Double, longitude: Double): Single<Region>

    fun getSelectedRegionId(): Int

    fun selectRegion(regionId: Int): Completable
}
