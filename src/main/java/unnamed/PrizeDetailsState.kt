package unnamed

/**
 * What the prize details sheet shows; PrizeDetailsState() is the empty state before the prize is read.
 */
data class PrizeDetailsState(
    val title: String? = null,
    val description: String? = null,
    val conditionTitle: String? = null,
    val howApplyDescription: String? = null,
    val type: PrizeType = PrizeType.IMAGE,
    val prize: String? = null
) {
    /** How the prize itself is shown: a promo code to copy, a link or an image. */
    enum class PrizeType { PROMO_CODE, URL, IMAGE }
}
