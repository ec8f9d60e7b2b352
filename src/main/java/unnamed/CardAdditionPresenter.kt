package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.app.view.ErrorView
import com.redmadrobot.app.view.ProgressButton
import com.redmadrobot.domain.model.bankcards.CardItemData

/**
 * The linked bank cards screen of the profile tab (BANK_CARDS_SCREEN): the list, or a stub when
 * there is none, and the button that adds a card.
 */
class CardAdditionPresenter : BaseFragment() {

    private lateinit var viewModel: BankCardsViewModel
    private val cardsAdapter = CardsAdapter()

    override fun handleBackPressDefault(): Boolean {
        viewModel.router.exit()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bank_cards, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this, BankCardsViewModel.Factory((parentFragment as MenuTarget).router))
            .get(BankCardsViewModel::class.java)
        view.findViewById<Toolbar>(R.id.fragment_bank_cards_toolbar).setNavigationOnClickListener { viewModel.router.exit() }
        view.findViewById<RecyclerView>(R.id.fragment_bank_cards_recycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = cardsAdapter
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
        cardsAdapter.cards =
            if (screenState is BankCardsViewState.ScreenState.Content) screenState.activeCards + screenState.unregisteredCards
            else emptyList()
    }

    private class CardsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var cards: List<CardItemData> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val card = cards[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = card.maskedPAN
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = card.bankName.orEmpty()
        }

        override fun getItemCount() = cards.size
    }
}
