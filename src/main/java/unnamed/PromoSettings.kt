package unnamed

/**
 * Whether the promo is on in this build.
 */
class PromoSettings(private val isPromoEnabled: Boolean) {
    fun canShow(): Boolean = isPromoEnabled
}
