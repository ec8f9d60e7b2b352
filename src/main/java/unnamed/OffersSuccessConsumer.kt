package unnamed

import com.redmadrobot.domain.model.offer.OffersCountStatus
import com.redmadrobot.domain.model.offer.OffersInfo
import io.reactivex.functions.Consumer

/**
 * A refreshed first page sets the offers count; other pages leave it alone.
 */
class OffersSuccessConsumer(
    private val useCase: OfferUseCase,
    private val page: Int,
    private val refreshMode: Boolean
) : Consumer<OffersInfo> {
    override fun accept(info: OffersInfo) {
        if (refreshMode && page == 0) {
            useCase.offerRepository.setOffersCountStatus(OffersCountStatus.Content(info.totalOffersCount))
        }
    }
}
