package unnamed

import com.redmadrobot.domain.model.gamification.prize.PrizeOffer
import com.redmadrobot.domain.model.gamification.prize.PrizeOfferWrapper
import com.redmadrobot.domain.model.gamification.prize.PrizeType

/** Builds the view model of one game prize tab. */
class PrizeViewModelFactory(private val type: PrizeType) : GameTabViewModel.Factory() {
    override fun createTab() = GamePrizesViewModel(type, gameUseCase, schedulersProvider, context.getString(R.string.prizes))
}

/** One tab of the game prize shop: the prizes of one type, page by page. */
class GamePrizesViewModel(
    private val type: PrizeType,
    gameUseCase: GameInfoSource,
    schedulersProvider: SchedulersProvider,
    title: String
) : GameTabViewModel<PrizeOffer, PrizeOfferWrapper>(gameUseCase, schedulersProvider, title) {

    override fun createPageLoader(): (Int) -> io.reactivex.Single<PrizeOfferWrapper> = { page ->
        gameUseCase.getPrizes(type, page, PAGE_SIZE)
            .map { PrizeOfferWrapper(it.content, null, it.hasNext) }
            .schedulersIoToMainSingleAlt(schedulersProvider)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <P> showItems(items: List<P>, onClick: (P) -> Unit) {
        itemsData.emit(items.map { BigPrizeItem(it as PrizeOffer, onClick as (PrizeOffer) -> Unit) })
    }
}
