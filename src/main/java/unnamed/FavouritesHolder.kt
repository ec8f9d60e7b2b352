package unnamed

/**
 * Only holds a FavouritesRepository2 reference as a public property.
 */
class FavouritesHolder(
    val favouritesRepository: FavouritesRepository2
)
