/*
 * Bottom sheet that shows one bank card's details above a horizontal pager of all cards passed in,
 * and drives the card deletion dialogs. onViewCreated reads the card and list from the arguments,
 * builds CardsViewModel through its factory, observes its events and state, and sets up the pager
 * and the programs list. State emissions go to a BankCardsDetailsRenderFunction built on this
 * fragment. render fills the views from the Content screen state and turns removalScreenState into
 * a confirmation, error or loading dialog, keeping only the loading dialog so a later Idle state
 * can dismiss it.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.redmadrobot.domain.model.bankcards.CardItemData
import kotlinx.android.synthetic.main.fragment_bank_cards_details.fragment_bank_cards_details_bank_card_number as cardNumber
import kotlinx.android.synthetic.main.fragment_bank_cards_details.fragment_bank_cards_details_bank_card_registration_date as cardRegistrationDate
import kotlinx.android.synthetic.main.fragment_bank_cards_details.fragment_bank_cards_details_bank_card_registration_date_title as cardRegistrationDateTitle
import kotlinx.android.synthetic.main.fragment_bank_cards_details.fragment_bank_cards_details_bank_name as bankName
import kotlinx.android.synthetic.main.fragment_bank_cards_details.fragment_bank_cards_details_delete_card_button as deleteCardButton
import kotlinx.android.synthetic.main.fragment_bank_cards_details.fragment_bank_cards_details_programs_list as cardPrograms
import kotlinx.android.synthetic.main.fragment_bank_cards_details.fragment_bank_cards_details_programs_title as cardProgramsTitle
import kotlinx.android.synthetic.main.fragment_bank_cards_details.fragment_bank_cards_details_recycler
import kotlinx.android.synthetic.main.fragment_bank_cards_details.fragment_bank_cards_details_scroll

class BankCardsDetailsBottomDialogFragment() : BottomSheetFragment() {

    /**
     * Assigned in onViewCreated; render uses it to reset the removal state, so render must not run
     * earlier or the lateinit access throws.
     */
    lateinit var viewModel: CardsViewModel

    /**
     * Holds the card items shown by the pager; refreshed with the full card list on each Content
     * render that has a current card.
     */
    private val cardsAdapter: AttachmentsCollection = AttachmentsCollection()
    /**
     * Holds the program rows of the current card for the cardPrograms list.
     */
    private val programsAdapter: AttachmentsCollection = AttachmentsCollection()

    /**
     * Only the Loading branch of render assigns this field; the dialog locals in the other
     * branches shadow it, so Idle never dismisses them.
     */
    private var dialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(2131558479, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both arguments are optional: card may be null and a missing list becomes empty.
        var card: CardItemData? = arguments?.getParcelable("CARD_KEY")
        var allCards: List<CardItemData> = arguments?.getParcelableArrayList<CardItemData>("ALL_CARDS_KEY") ?: emptyList()
        // The factory arguments count only when no CardsViewModel exists yet for this fragment; a
        // retained one keeps the card and list it was first built with.
        viewModel = ViewModelProviders.of(
            this,
            CardsViewModel.Factory(card, allCards)
        ).get(CardsViewModel::class.java)
        // Bound to the view lifecycle, so observers are dropped with the view and added again on
        // the next onViewCreated.
        viewModel.events.observe(
            viewLifecycleOwner,
            NonNullObserver(this::handleEvent2)
        )
        viewModel.state.observe(
            viewLifecycleOwner,
            NonNullObserver(BankCardsDetailsRenderFunction(this))
        )
        cardPrograms.adapter = BannersAdapter<ItemViewHolderBase>().apply { add(programsAdapter) }
        var cardsPager: ViewPager2 = fragment_bank_cards_details_recycler
        // Turning off clipping lets the scaled neighbouring pages draw outside the pager's padding
        // and bounds.
        cardsPager.clipToPadding = false
        cardsPager.clipChildren = false
        // Negative margin lets the neighbouring cards peek in at the sides
        cardsPager.setPageTransformer(ScalePageTransformer(-pageWidth, 0.75f, 0.5f))
        cardsPager.adapter = BannersAdapter<ItemViewHolderBase>().apply { add(cardsAdapter) }
        // Keeps two pages on each side laid out, so the neighbours the transformer shows are
        // already bound.
        cardsPager.offscreenPageLimit = 2
        // ViewPager2 keeps its pages in an inner RecyclerView
        var cardsListView: RecyclerView = cardsPager.getChildAt(0) as RecyclerView
        // The inner list stops passing its scroll to parents, keeping horizontal paging apart from
        // the outer vertical scroll.
        cardsListView.isNestedScrollingEnabled = false
        cardsListView.overScrollMode = View.OVER_SCROLL_NEVER
        cardsListView.addOnScrollListener(
            CardListScrollListener(
                cardsListView,
                this,
                allCards,
                card
            )
        )
        // Opens the pager on the argument card: for the third card in allCards, indexOf gives 2.
        cardsListView.scrollToPosition(allCards.indexOf(card))
    }

    /**
     * Applies one view state: Content fills the detail views and pager, and removalScreenState
     * picks one of four dialog actions. Detail views and both adapters change only when Content
     * has a non-null currentCard.
     */
    fun render(viewState: BankCardsDetailsViewState) {
        var screenState: BankCardsDetailsViewState.ScreenState = viewState.screenState
        if (screenState is BankCardsDetailsViewState.ScreenState.Content) {
            var allCards: List<CardDetailsItem> = screenState.cards
            var card: CardDetailsItem? = screenState.currentCard
            // Without a current card the views keep what they showed last, while the pager post
            // and focus request below still run.
            if (card != null) {
                var cardItem: CardItemData = card.card
                bankName.text = cardItem.bankName
                cardNumber.text = cardItem.maskedPAN
                cardRegistrationDate.setTextOrMakeGone(cardItem.cardRegistrationDate)
                // Read after setTextOrMakeGone, so the title follows the visibility the date just
                // got; swapping the two lines would use the stale state.
                cardRegistrationDateTitle.visibility =
                    if (cardRegistrationDate.visibility == View.VISIBLE) View.VISIBLE else View.GONE

                // Rebound on every render so the delete action carries the card shown now.
                deleteCardButton.throttleClick(action = MaskCardNumberAction(this, cardItem))

                var hasPrograms: Boolean = cardItem.cardPrograms.isNotEmpty()

                cardProgramsTitle.visibility = if (hasPrograms) View.VISIBLE else View.GONE
                cardPrograms.visibility = if (hasPrograms) View.VISIBLE else View.GONE

                var programItems: List<CardProgramItem> = cardItem.cardPrograms.map { CardProgramItem(it) }
                // The programs list is filled 150 ms later through the pager view's message queue,
                // while the card list below updates at once.
                fragment_bank_cards_details_recycler.postDelayed({ programsAdapter.update(programItems) }, 150L)
                cardsAdapter.update(allCards)
            }
            fragment_bank_cards_details_recycler.post(BankCardsPagerRunnable(this))
            fragment_bank_cards_details_scroll.requestChildFocus(
                fragment_bank_cards_details_recycler,
                fragment_bank_cards_details_scroll
            )
        }
        var removalScreenState: DeleteCardState = viewState.removalScreenState
        when (removalScreenState) {
            is DeleteCardState.DeleteClicked -> {
                // The card number fills the title's format argument only when isLastCard is false.
                var title: String = requireContext()
                    .getString(removalScreenState.title, if (removalScreenState.isLastCard) "" else removalScreenState.cardNumber)
                var message: String = requireContext().getString(removalScreenState.message)
                var removalCardId = removalScreenState.removalCardId
                var isLastCard: Boolean = removalScreenState.isLastCard
                var builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                builder.setPositiveButton(
                    requireContext().getString(2131886452),
                    DeleteCardClickListener(this, removalCardId, isLastCard)
                )
                builder.setNegativeButton(requireContext().getString(2131886582), DismissDialogClickListener)
                var dialog: AlertDialog = builder.show()
                dialog.applyButtonsTextColor(requireContext(), 2131099846)
                // Reset right after showing, so rendering the same state again opens no second
                // confirmation; if Idle is rendered, it dismisses only this.dialog, not the
                // confirmation just shown.
                viewModel.setState(viewModel.currentState.copy(removalScreenState = DeleteCardState.Idle))
            }

            is DeleteCardState.Error -> {
                // This branch leaves removalScreenState as it is; its single button goes to
                // ConfirmClickListener3.
                var builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                var message: String = requireContext().getString(2131886453)
                builder.setMessage(message)
                builder.setCancelable(false)
                builder.setPositiveButton(
                    requireContext().getString(2131886623),
                    ConfirmClickListener3(this)
                )
                var dialog: AlertDialog = builder.show()
                dialog.applyButtonsTextColor(requireContext(), 2131099846)
            }

            DeleteCardState.Loading -> {
                var context: Context = requireContext()
                // Explicit dialog theme with a custom layout as its only content, no buttons and
                // no cancel.
                var builder: AlertDialog.Builder = AlertDialog.Builder(context, 2131951619)
                builder.setView(2131558433)
                this.dialog = builder.setCancelable(false).show()
            }

            DeleteCardState.Idle -> {
                // Null-safe: Idle with no loading dialog shown does nothing.
                this.dialog?.dismiss()
            }
        }
    }

    override fun getFragmentTag(): String {
        return "BankCardsDetailsBottomDialogFragment"
    }

    companion object {

        private val HORIZONTAL_MARGIN: Int = 227.dpToPxInt()
        /**
         * Computed once, when the companion is first initialised, from system display metrics; a
         * 1080 px width and a 681 px HORIZONTAL_MARGIN give 399, passed negated to the
         * transformer.
         */
        private val pageWidth: Int = (Resources.getSystem().displayMetrics.widthPixels - HORIZONTAL_MARGIN)
    }
}
