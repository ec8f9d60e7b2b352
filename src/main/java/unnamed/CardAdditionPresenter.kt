/*
 * The view model is created in onViewCreated with the router of the parent fragment, and its state
 * is observed with viewLifecycleOwner. render makes progress, stub and error mutually exclusive by
 * screen state. It rebuilds the list only from Content, and any other state empties it. The cards
 * field keeps the last rendered cards so that a click, which reports only an id, can be resolved
 * to the full card and the whole set handed to the details sheet.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.app.view.ErrorView
import com.redmadrobot.app.view.ProgressButton
import com.redmadrobot.domain.model.bankcards.CardItemData

/**
 * The linked bank cards screen (BANK_CARDS_SCREEN): the list with the banks' logos, or a stub when
 * there is none, and the button that adds a card. A card opens its details sheet.
 */
class CardAdditionPresenter : BaseFragment() {

    private lateinit var viewModel: BankCardsViewModel
    private val cardItems = AttachmentsCollection()
    /**
     * The cards last rendered; onCardClick looks cards up here, so it only sees what the list
     * currently shows.
     */
    private var cards: List<CardItemData> = emptyList()

    override fun handleBackPressDefault(): Boolean {
        viewModel.router.exit()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bank_cards, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hard cast throws when the parent fragment is not a MenuTarget, so this screen only
        // works inside such a parent.
        viewModel = ViewModelProviders.of(this, BankCardsViewModel.Factory((parentFragment as MenuTarget).router))
            .get(BankCardsViewModel::class.java)
        view.findViewById<Toolbar>(R.id.fragment_bank_cards_toolbar).setNavigationOnClickListener { viewModel.router.exit() }
        view.findViewById<RecyclerView>(R.id.fragment_bank_cards_recycler).apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter holds cardItems itself, so later update calls on the collection change
            // the rows without replacing the adapter.
            adapter = BannersAdapter<ItemViewHolderBase>().apply { add(cardItems) }
        }
        view.findViewById<ProgressButton>(R.id.fragment_bank_cards_add_card_button).throttleClick { viewModel.onAddCardClick() }
        view.findViewById<ErrorView>(R.id.fragment_bank_cards_error).setOnRetryClickListener { viewModel.loadCards() }
        viewModel.state.observe(viewLifecycleOwner, NonNullObserver { render(it.screenState) })
    }

    private fun render(screenState: BankCardsViewState.ScreenState) {
        val view = requireView()
        view.findViewById<View>(R.id.fragment_bank_cards_progress).visibility =
            if (screenState == BankCardsViewState.ScreenState.LoadingState) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.fragment_bank_cards_stub).visibility =
            if (screenState == BankCardsViewState.ScreenState.EmptyState) View.VISIBLE else View.GONE
        view.findViewById<ErrorView>(R.id.fragment_bank_cards_error).apply {
            visibility = if (screenState is BankCardsViewState.ScreenState.Error) View.VISIBLE else View.GONE
            if (screenState is BankCardsViewState.ScreenState.Error) ErrorView.showError(this, screenState.error)
        }
        // Active cards come first, then unregistered ones. Loading, empty and error states clear
        // the list.
        cards = if (screenState is BankCardsViewState.ScreenState.Content) screenState.activeCards + screenState.unregisteredCards
            else emptyList()
        cardItems.update(cards.map { CardItem(it, CardClickHandler(this)) })
    }

    /** Opens the details sheet of the card, with all the cards to swipe through. */
    fun onCardClick(cardId: String) {
        // An id missing from the current list, for example after a reload, makes the click do
        // nothing.
        val card = cards.firstOrNull { it.id == cardId } ?: return
        BankCardsDetailsBottomDialogFragment().withArguments {
            it.putParcelable("CARD_KEY", card)
            // The cards are copied into an ArrayList because putParcelableArrayList only accepts
            // that type.
            it.putParcelableArrayList("ALL_CARDS_KEY", ArrayList(cards))
        }.show2(childFragmentManager)
    }
}
