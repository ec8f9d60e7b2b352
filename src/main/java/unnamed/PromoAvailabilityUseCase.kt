package unnamed

/**
 * Decides whether the main screen raises its promo event: the promo must be on, and the event is
 * raised on the first launch only.
 */
class PromoAvailabilityUseCase(
    val promoSettings: PromoSettings,
    val promoShowStorage: PromoShowStorage
)
