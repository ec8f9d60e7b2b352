/*
 * Callback that forwards the new favourite flag, with the held offer's id, to the feed view model.
 */
package unnamed

import com.redmadrobot.domain.model.offer.Offer

class OfferToggleAction(
    val offer: Offer,
    firstList: List<*>,
    val receiver: FeedViewModel,
    callback: kotlin.jvm.functions.Function1<*, *>,
    secondList: List<*>
) : kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>{
    override fun invoke(p1: Boolean) {
        receiver.toggleFavourite(offer.id, p1)
    }
}
