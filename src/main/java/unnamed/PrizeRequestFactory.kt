package unnamed

import com.redmadrobot.domain.model.prizes.PrizeWrapper
import com.redmadrobot.domain.model.prizes.PrizesInfo
import io.reactivex.Single

/**
 * Requests one page of the user's prizes for the chosen period; the total count goes into the
 * view model's state, which tells an empty list from a filled one.
 */
class PrizeRequestFactory(private val owner: PrizeListViewModel) : (Int) -> Single<PrizeWrapper> {

    override fun invoke(page: Int): Single<PrizeWrapper> {
        val period = owner.state.calendar.period
        return owner.loadPrizeListUseCase.prizesRepository
            .loadPrizes(period.dateFrom, period.dateTo, page, PAGE_SIZE)
            .schedulersIoToMainSingleAlt(owner.schedulersProvider)
            .map { info: PrizesInfo ->
                owner.updateState(owner.state.copy(prizeList = owner.state.prizeList.copy(totalCount = info.totalPrizesCount)))
                PrizeWrapper(info.prizes, null, info.hasNext)
            }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
