package unnamed

import android.location.Location
import com.redmadrobot.domain.model.user.Region
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Finds the region of a location fix through the region repository.
 */
class RegionByLocationMapper(private val repositories: LocationRegionRepositories) : Function<Location, Single<Region>> {
    override fun apply(location: Location): Single<Region> =
        repositories.regionRepository.findRegionByLocation(location.latitude, location.longitude)
}
