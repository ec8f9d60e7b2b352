package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.bankcards.Card
import com.redmadrobot.domain.model.bankcards.CardStatus
import ru.terrakok.cicerone.Router

/**
 * The linked bank cards (BANK_CARDS_SCREEN): registered cards first, then the unregistered ones;
 * adding a card opens CARD_ADDITION_SCREEN in the same tab. The cards left after a removal in the
 * details sheet come through the repository, and a bound card reloads the list.
 */
class BankCardsViewModel(
    val router: Router,
    private val cardsRepository: CardRepository,
    private val schedulersProvider: SchedulersProvider,
    private val context: Context
) : BaseScreenViewModel() {

    private val mutableState = MutableLiveData(BankCardsViewState())
    val state: LiveData<BankCardsViewState> = mutableState

    init {
        loadCards()
        addDisposable(
            cardsRepository.observeCards()
                .applySchedulers(schedulersProvider)
                .subscribe { result -> result.getOrNull()?.let(::showCards) }
        )
        // A card bound on the card addition screen opened from here shows once back on the list.
        addDisposable(cardsRepository.observeCardChanges().applySchedulers(schedulersProvider).subscribe { loadCards() })
    }

    class Factory(private val router: Router) : ViewModelProvider.NewInstanceFactory() {
        lateinit var cardsRepository: CardRepository
        lateinit var schedulersProvider: SchedulersProvider
        lateinit var context: Context

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)
            @Suppress("UNCHECKED_CAST")
            return BankCardsViewModel(router, cardsRepository, schedulersProvider, context) as T
        }
    }

    fun loadCards() {
        setScreenState(BankCardsViewState.ScreenState.LoadingState)
        addDisposable(
            cardsRepository.getCards()
                .applySchedulers(schedulersProvider)
                .smartSubscribeSingle(
                    onSuccess = ::showCards,
                    onError = { error, _ -> setScreenState(BankCardsViewState.ScreenState.Error(error)) },
                    context = context
                )
        )
    }

    private fun showCards(cards: List<Card>) {
        val items = cards.map { CardItemDataMapper.toCardItemData(it, context) }
        setScreenState(
            if (items.isEmpty()) BankCardsViewState.ScreenState.EmptyState
            else BankCardsViewState.ScreenState.Content(
                items.filter { it.status == CardStatus.REGISTERED },
                items.filter { it.status != CardStatus.REGISTERED }
            )
        )
    }

    private fun setScreenState(screenState: BankCardsViewState.ScreenState) {
        mutableState.value = mutableState.value!!.withScreenState(screenState)
    }

    fun onAddCardClick() {
        router.navigateTo("CARD_ADDITION_SCREEN", ScreenName.CARDS)
    }
}
