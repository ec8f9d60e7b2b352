/*
 * Holds the bank-card details screen state for one selected card and the list of cards, and
 * publishes it through LiveData. The constructor builds the initial Content state, and init pushes
 * it so observers get a value at once. The nested Factory has its dependencies injected from the
 * app component on each create call. It then builds the view model with the card data it was
 * given. setState stores the new state in currentState before emitting it, so the two stay in
 * step.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.bankcards.CardItemData
import com.redmadrobot.domain.model.bankcards.CardStatus
import javax.inject.Inject

class CardsViewModel(
    card: CardItemData?,
    cardsList: List<CardItemData>,
    val schedulersProvider: SchedulersProvider,
    val context: Context,
    val loadCardsUseCase: UserCardsHolder,
    val deleteCardUseCase: DeleteCardUseCase,
    private val userUseCase: ProfileInteractor,
    val rootRouter: ScreenResultRouter
) : BaseScreenViewModel(context.getString(2131886179), mapOf(context.getString(2131886192) to card?.id.orEmpty())) {

    private val mutableState = MutableLiveData<BankCardsDetailsViewState>()
    val state: LiveData<BankCardsDetailsViewState> = mutableState

    /**
     * The last flag is true when at most one card is REGISTERED. For example, 0 or 1 registered
     * cards give true, and 2 give false.
     */
    var currentState = BankCardsDetailsViewState(
        BankCardsDetailsViewState.ScreenState.Content(card?.let { CardDetailsItem(it) },
            cardsList.map { CardDetailsItem(it) },
            cardsList.count { it.status == CardStatus.REGISTERED } <= 1)
    )

    init {
        mutableState.value = currentState
    }

    class Factory(private val card: CardItemData?,
                  private val cardsList: List<CardItemData>) : ViewModelProvider.NewInstanceFactory() {

        @Inject lateinit var schedulersProvider: SchedulersProvider
        @Inject lateinit var context: Context
        @Inject lateinit var loadCardsUseCase: UserCardsHolder
        @Inject lateinit var deleteCardUseCase: DeleteCardUseCase
        @Inject lateinit var userUseCase: ProfileInteractor
        @Inject lateinit var rootRouter: ScreenResultRouter

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)
            @Suppress("UNCHECKED_CAST")
            return CardsViewModel(card, cardsList, schedulersProvider, context, loadCardsUseCase, deleteCardUseCase, userUseCase, rootRouter) as T
        }
    }

    fun setState(state: BankCardsDetailsViewState) {
        currentState = state
        mutableState.emit(state)
    }
}
