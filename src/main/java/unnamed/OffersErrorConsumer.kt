package unnamed

import com.redmadrobot.domain.model.offer.OffersCountStatus
import io.reactivex.functions.Consumer

/**
 * A failed refresh of the first page puts the offers count into its error state.
 */
class OffersErrorConsumer(
    private val useCase: OfferUseCase,
    private val page: Int,
    private val refreshMode: Boolean
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        if (refreshMode && page == 0) {
            useCase.offerRepository.setOffersCountStatus(OffersCountStatus.Error(error))
        }
    }
}
