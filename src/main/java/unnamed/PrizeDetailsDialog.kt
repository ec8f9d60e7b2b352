/*
 * Shows one game prize in a bottom sheet driven by GamePrizeDetailsViewModel. The view model is
 * created in onViewCreated from the offer id in the arguments; its state LiveData is rendered by
 * render and its events go to handleEvent2. StateViewGroup switches between the skeleton, the
 * content and the error view, and render fills the content from PrizeState.Details. The
 * participant button, the conditions link and the rules link each open a further dialog in the
 * child fragment manager.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import com.redmadrobot.app.view.ErrorView
import com.redmadrobot.app.view.InformationBlockView
import com.redmadrobot.app.view.InformationListView
import com.redmadrobot.app.view.OfferProgressButton
import com.redmadrobot.app.view.YouPrizeView
import com.redmadrobot.app.view.gamification.GamePrizeDetailsHeader

/**
 * Bottom sheet of one game prize: what it is, until when it can be bought, its button and, once
 * obtained, the promocode. The offer id comes in the arguments ([FragmentIdArgsSetter]).
 */
class PrizeDetailsDialog : BottomSheetFragment() {

    /**
     * Set in onViewCreated; reading it before then throws.
     */
    lateinit var viewModel: GamePrizeDetailsViewModel

    private lateinit var screenState: StateViewGroup

    /**
     * The tag is the offer id, or an empty string when that argument is missing; requireNotNull
     * throws if there are no arguments at all.
     */
    override fun getFragmentTag(): String = requireNotNull(arguments).getString(ID_KEY, "")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_game_prize_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val offerId = requireNotNull(arguments).getString(ID_KEY, "")
        // ViewModelProviders keeps one view model per fragment across configuration changes, so
        // the factory's offer id is used only when the view model is first created.
        viewModel = ViewModelProviders.of(this, GamePrizeDetailsViewModel.Factory(offerId))
            .get(GamePrizeDetailsViewModel::class.java)

        val errorView = view.findViewById<ErrorView>(R.id.fragment_game_prize_details_offer_error_view)
        errorView.setOnRetryClickListenerWithoutLoader(viewModel::loadPrize)
        // The scroll container and the skeleton are the two view groups switched between, with
        // errorView for the error state.
        screenState = StateViewGroup(
            listOf(view.findViewById<NestedScrollView>(R.id.fragment_game_prize_details_data_container)),
            listOf(view.findViewById<View>(R.id.fragment_game_prize_skeleton_container)),
            BlinkingViewsAnimator(),
            errorView
        )
        // Link movement makes the links in the hint text tappable.
        view.findViewById<TextView>(R.id.fragment_game_prize_details_activated_text).movementMethod =
            LinkMovementMethod.getInstance()
        // Copies the value to the clipboard under the message label and shows the message as a
        // toast; if no clipboard service is found, only the toast appears.
        view.findViewById<YouPrizeView>(R.id.fragment_game_prize_promocode_view).setOnCopyClickListener { message, value ->
            ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
                ?.setPrimaryClip(ClipData.newPlainText(message, value))
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        // Both observers follow the view lifecycle, so they are dropped when the view is destroyed
        // even while the fragment lives on.
        viewModel.state.observe(viewLifecycleOwner, NonNullObserver(::render))
        viewModel.events.observe(viewLifecycleOwner, NonNullObserver(::handleEvent2))
    }

    /**
     * Each state first switches StateViewGroup and then fills its views; a Details state sets
     * every content view again on each render.
     */
    private fun render(state: PrizeState) {
        when (state) {
            PrizeState.Loading -> screenState.setCurrentState(ViewState.LOADING)
            is PrizeState.Error -> {
                screenState.setCurrentState(ViewState.ERROR)
                ErrorView.showError(requireView().findViewById(R.id.fragment_game_prize_details_offer_error_view), state.error)
            }
            is PrizeState.Details -> {
                val offer = state.offer
                screenState.setCurrentState(ViewState.CONTENT)
                requireView().findViewById<GamePrizeDetailsHeader>(R.id.fragment_game_prize_details_header).apply {
                    setBackground(offer.backgroundColor)
                    setBackgroundImage(offer.backgroundImage)
                }
                requireView().findViewById<TextView>(R.id.fragment_game_prize_details_header_title).text = offer.reward
                requireView().findViewById<TextView>(R.id.fragment_game_prize_details_description).text = offer.description
                requireView().findViewById<TextView>(R.id.fragment_game_prize_details_end_date).text =
                    getString(R.string.gamification_prize_end, state.statusDate)
                requireView().findViewById<YouPrizeView>(R.id.fragment_game_prize_promocode_view).apply {
                    isVisible = state.promocodeState.isVisible
                    setGamePromocodeType(state.promocodeState)
                }
                requireView().findViewById<TextView>(R.id.fragment_game_prize_details_activated_text).apply {
                    // Without a hint, the text view is hidden and its text set to null.
                    isVisible = state.textHint != null
                    text = state.textHint
                }
                renderButton(state)
                // The link under the conditions is hidden when textConditions is null or empty; a
                // tap opens that text in a details sheet.
                requireView().findViewById<InformationBlockView>(R.id.fragment_game_prize_conditions_view).bind(
                    InformationBlockView.InformationBlockViewData(
                        conditionsList = offer.conditions,
                        bottomTextResId = R.string.more_conditions,
                        bottomTextClickListener = { showConditions(offer.textConditions) },
                        hideBottomText = offer.textConditions.isNullOrEmpty()
                    )
                )
                // Missing company data is passed as null, or as an empty id. Address taps do
                // nothing, site links open trimmed in a custom tab, and rules open in an info
                // dialog.
                requireView().findViewById<InformationListView>(R.id.fragment_game_prize_info_list).bind(
                    InformationListView.InformationListViewData(
                        companyId = offer.company?.id.orEmpty(),
                        offerId = offer.id,
                        companySite = offer.company?.siteUrl,
                        rulesUrl = offer.promoRulesUrl,
                        rules = offer.rules.orEmpty(),
                        companyName = offer.company?.name,
                        onAddressClick = {},
                        onSiteClick = { url, _, _ -> url?.let { requireActivity().openCustomTab(it.trim()) } },
                        onRulesClick = { rules -> InfoDialogFragment().withArguments(InfoArguments(rules)).show2(childFragmentManager) }
                    )
                )
            }
        }
    }

    /** A prize not yet obtained is bought after a confirmation; an obtained one has nothing to confirm. */
    private fun renderButton(state: PrizeState.Details) {
        val buttonState = state.participantButtonState
        requireView().findViewById<OfferProgressButton>(R.id.fragment_game_prize_details_participant_button).apply {
            isVisible = buttonState.isVisible
            buttonStyle = buttonState.styleType
            // The button is disabled only for the DISABLED style; every other style stays
            // clickable.
            isEnabled = buttonState.styleType != com.redmadrobot.domain.model.offer.OfferButtonStyle.DISABLED
            // A null title resource gives null text; otherwise numberArg fills the string's format
            // argument.
            setText(buttonState.buttonTitleRes?.let { getString(it, buttonState.numberArg) })
            setStartIcon(buttonState.iconRes)
            setEndIcon(buttonState.endIconRes)
            // The listener captures the state of this render; each later render sets a new
            // listener with the newer state.
            setOnClickListener {
                if (!state.offer.obtained) {
                    // The price is passed to the confirmation as text, and the dialog is tagged
                    // with its class name.
                    GamePrizeConfirmationDialogFragment().withArguments(
                        ConfirmationDialogArgs(
                            state.offer.reward,
                            state.offer.description,
                            state.offer.id,
                            state.offer.company?.id,
                            state.offer.price.toString()
                        )
                    ).show(childFragmentManager, "GamePrizeConfirmationDialogFragment")
                }
            }
        }
    }

    private fun showConditions(textConditions: String?) {
        // Null condition text is shown as an empty description.
        DetailsBottomSheetDialogFragment().withArguments(
            NotificationBundleWriter(DetailsDialogInfo(titleRes = R.string.conditions, iconRes = R.drawable.ic_conditions, description = textConditions ?: ""))
        ).show2(childFragmentManager)
    }

    companion object {
        /**
         * The same key holds the offer id for both the view model and the fragment tag.
         */
        private const val ID_KEY = "GamePrizeBottomDialogFragmentID_KEY"
    }
}
