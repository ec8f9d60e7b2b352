package unnamed

/**
 * Data an offer card (PromoCardView) is bound from.
 */
interface PromoModel
