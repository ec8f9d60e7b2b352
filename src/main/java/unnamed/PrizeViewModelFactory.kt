package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.gamification.TabData
import com.redmadrobot.domain.model.gamification.prize.PrizeOffer
import com.redmadrobot.domain.model.gamification.prize.PrizeOfferWrapper
import com.redmadrobot.domain.model.gamification.prize.PrizeType

/** Builds the view model of one game prize tab. */
class PrizeViewModelFactory(private val type: PrizeType) : ViewModelProvider.NewInstanceFactory() {
    lateinit var gameUseCase: GameInfoSource
    lateinit var schedulersProvider: SchedulersProvider
    lateinit var context: Context

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        GameComponent.holder.get().inject(this)
        return GamePrizesViewModel(type, gameUseCase, schedulersProvider, context.getString(R.string.prizes)) as T
    }
}

/** One tab of the game prize shop: the prizes of one type, page by page. */
class GamePrizesViewModel(
    private val type: PrizeType,
    private val gameUseCase: GameInfoSource,
    private val schedulersProvider: SchedulersProvider,
    private val title: String
) : PaginatedViewModel<PrizeOffer, PrizeOfferWrapper>(title) {

    override fun createPageLoader(): (Int) -> io.reactivex.Single<PrizeOfferWrapper> = { page ->
        gameUseCase.getPrizes(type, page, GameTasksViewModel.PAGE_SIZE)
            .map { PrizeOfferWrapper(it.content, null, it.hasNext) }
            .schedulersIoToMainSingleAlt(schedulersProvider)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <P> showItems(items: List<P>, onClick: (P) -> Unit) {
        itemsData.emit(items.map { BigPrizeItem(it as PrizeOffer, onClick as (PrizeOffer) -> Unit) })
    }

    override fun getTabTitle(): String = title

    override fun onTabSelected(tabData: TabData) {
        gameUseCase.tabsSource.setTabs(tabData)
    }
}
