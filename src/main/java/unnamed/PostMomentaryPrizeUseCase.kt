package unnamed

/**
 * Receives the momentary prize of an offer.
 */
class PostMomentaryPrizeUseCase(val prizesRepository: PrizesRepository)
