/*
 * Holds a location source and a region repository together as one value.
 */
package unnamed

class LocationRegionRepositories(
    val locationRepository: LocationSource,
    val regionRepository: RegionRepository
)
