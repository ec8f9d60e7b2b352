package unnamed

/**
 * The clicks of one offer card, told apart by action: 0 accepts the offer, 1 flips its favourite
 * flag, 2 opens it.
 */
class OfferItemCallback(private val action: Int, private val item: OfferItem) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> item.onAcceptOfferClick?.invoke(item.offer)
            1 -> item.onFavoriteClick(!item.offer.favorite)
            else -> item.onOfferClick(item.offer)
        }
    }
}
