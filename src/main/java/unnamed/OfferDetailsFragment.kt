/*
 * Shows one offer's details screen, driven entirely by LiveData streams from
 * OfferDetailsViewModel. onViewCreated builds the content/loading/error state switcher and wires
 * clicks, and onActivityCreated reads the arguments, creates the view model and subscribes the
 * render methods. render binds the whole offer. Separate streams drive the participate button, the
 * prize button, the favourite icon and the carousel of other offers. Prize dialogs report back
 * through onActivityResult, which can request the prize again or open the prizes screen and close
 * this screen together with the screens that opened it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProviders

import com.redmadrobot.app.ui.catalog.offers.details.view.PartnerBlockView
import com.redmadrobot.app.view.ErrorView
import com.redmadrobot.app.view.HorizontalOffersCarouselView
import com.redmadrobot.app.view.InformationBlockView
import com.redmadrobot.app.view.InformationListView
import com.redmadrobot.app.view.LabelView
import com.redmadrobot.app.view.OfferProgressButton
import com.redmadrobot.app.view.OrganizationCardHeaderView
import com.redmadrobot.app.view.PartnerView
import com.redmadrobot.app.view.PrizeInfoView
import com.redmadrobot.app.view.SupremeBannerView
import com.redmadrobot.data.network.exception.PrizeServerException
import com.redmadrobot.domain.model.offer.Offer
import com.redmadrobot.domain.model.offer.OfferButtonStyle
import com.redmadrobot.domain.model.offer.OfferDetailsButtonState
import com.redmadrobot.domain.model.offer.OfferDetailsPrizeButtonState
import com.redmadrobot.domain.model.offer.OfferType
import com.redmadrobot.domain.model.offer.ParticipantLabelState
import com.redmadrobot.domain.model.offer.SpecialConditionsType
import com.redmadrobot.domain.model.prizes.PrizeAvailabilityCode
import com.redmadrobot.domain.model.push.PushScreen

class OfferDetailsFragment : BaseParticipantCardFragment() {

    /**
     * Uses the offer id from the arguments as the tag, so each offer's screen gets its own tag; a
     * missing key falls back to the supplied default instead of throwing.
     */
    override fun getFragmentTag(): String {
        return requireNotNull(arguments).getString(OFFER_DETAILS_FRAGMENT_ID_KEY, "")
    }

    /**
     * Leaves the transaction unchanged; the base class's transaction setup is replaced with
     * nothing.
     */
    override fun configureTransaction(fragmentTransaction: FragmentTransaction) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_offer_details, container)
    }

    /**
     * Assigned in onActivityCreated. The click lambdas set in onViewCreated read it only when
     * tapped, which happens after it has been assigned.
     */
    lateinit var viewModel: OfferDetailsViewModel
    /**
     * Built in onViewCreated, which runs before onActivityCreated subscribes the observers, so
     * render never sees it unassigned.
     */
    private lateinit var screenState: StateViewGroup
    /**
     * Read from the arguments in onActivityCreated and used as the view model's key.
     */
    lateinit var offerId: String
    private lateinit var offerName: String

    /**
     * The StateViewGroup switches between the scroll container (content), the skeleton (loading)
     * and the error view, and BlinkingViewsAnimator is passed in as its trigger. The clicks are
     * wired here but reach the view model lazily.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val content = listOf(requireView().findViewById<NestedScrollView>(R.id.offer_data_container))
        val loading = listOf(requireView().findViewById<View>(R.id.offer_skeleton_container))

        val trigger = BlinkingViewsAnimator<ViewState>()

        val error = requireView().findViewById<ErrorView>(R.id.offer_error_view)
        screenState = StateViewGroup(content, loading, trigger, error)

        // Retry reloads without the error view's own loader; render turns that loader on itself
        // when the next EmptyState arrives while the error is on screen.
        requireView().findViewById<ErrorView>(R.id.offer_error_view).setOnRetryClickListenerWithoutLoader {
            viewModel.loadOffer()
        }
        requireView().findViewById<PrizeInfoView>(R.id.prize_info_view).setOnButtonClickListener {
            viewModel.requestPrize()
        }

        val favoritesImageView: ImageView = requireView().findViewById(R.id.favorites_image_view)
        favoritesImageView.setOnClickListener(FavoriteClickListener(favoritesImageView, this))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // requireNotNull throws if the screen was created without arguments, so the companion's
        // newInstance is the expected way to build it.
        val arguments: Bundle = requireNotNull(this.arguments)
        offerId = arguments.getString(OFFER_DETAILS_FRAGMENT_ID_KEY, "")
        offerName = arguments.getString(OFFER_DETAILS_FRAGMENT_NAME_KEY, "")
        // True only when the caller put this flag; showParticipantCard reads the same key again
        // when it builds its dialog.
        val isFromOfferGroup = arguments.getBoolean("FROM_OFFERS_GROUP_FRAGMENT", false)

        // The factory passes the offer id and the group flag to the view model. ViewModelProviders
        // keeps the instance across configuration changes for this fragment.
        viewModel = ViewModelProviders.of(
            this,
            OfferDetailsViewModel.Factory(offerId, isFromOfferGroup)
        )[OfferDetailsViewModel::class.java]

        // All observers are tied to viewLifecycleOwner, so they are dropped when the view is
        // destroyed and reattached with the latest values when a new view is created.
        viewModel.detailsState.observeNN(viewLifecycleOwner, ::render)
        viewModel.buttonStateLive.observeNN(viewLifecycleOwner, ::renderParticipateButton)
        viewModel.prizeButtonStateLive.observeNN(viewLifecycleOwner, ::renderPrizeButton)
        viewModel.favoriteLive.observeNN(viewLifecycleOwner, ::renderFavoriteButton)
        viewModel.offers.observeNN(viewLifecycleOwner, ::showOtherOffers)
        viewModel.events.observeNN(viewLifecycleOwner, ::handleEvent2)
    }

    /**
     * Opens the activation-success dialog for the routed offer. It passes parentId as the group
     * offer and marks whether this screen was opened from an offer group.
     */
    override fun showParticipantCard(data: OfferRouteState.OfferRoute) {
        val isFromOfferGroup = arguments?.getBoolean("FROM_OFFERS_GROUP_FRAGMENT") ?: false
        AlertOfferGroupActivateSuccessFragment().withArguments(
            DialogArgsBuilder(
                offerId = data.offerId,
                companyName = data.companyName,
                offerTitle = data.title,
                groupOffer = data.parentId,
                forChosenOffer = isFromOfferGroup
            )
        ).show(childFragmentManager, "OffersCommonDetailsBottomDialogFragment")
    }

    /**
     * Sets the selected state from the stream and re-enables the icon every time a value arrives,
     * whatever the value is.
     */
    private fun renderFavoriteButton(isFavorite: Boolean) {
        requireView().findViewById<ImageView>(R.id.favorites_image_view).isSelected = isFavorite
        requireView().findViewById<ImageView>(R.id.favorites_image_view).isEnabled = true
    }

    /**
     * Handles three detail states. Error either shows a blocking alert or switches to the error
     * view. EmptyState shows loading. LoadedState binds every block and only then switches to
     * CONTENT.
     */
    private fun render(state: OfferDetailsViewState) {
        when (val details = state.details) {
            is OfferDetailsViewState.OfferDetailsState.Error -> {
                // With showAlert, the current screen stays as it is and a non-cancelable dialog
                // appears; its OK button runs OuterCallAction for this fragment.
                if (details.showAlert) {
                    val context: Context = requireContext()
                    val dialog = AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.offer_participant_error))
                        .setCancelable(false)
                        .setPositiveButton(
                            context.getString(R.string.text_button_ok),
                            OkClickListener(OuterCallAction(this))
                        )
                        .show()
                    dialog.setButtonsTextColor(context, R.color.blue)
                    dialog.setButtonsBold()
                } else {
                    ErrorView.showError(requireView().findViewById(R.id.offer_error_view))
                    screenState.setCurrentState(ViewState.ERROR)
                }
            }
            is OfferDetailsViewState.OfferDetailsState.EmptyState -> {
                // While the error view is on screen, a new load shows that view's own loader
                // rather than the skeleton. Otherwise the skeleton state is shown.
                if (screenState.currentState != ViewState.ERROR) {
                    screenState.setCurrentState(ViewState.LOADING)
                } else {
                    requireView().findViewById<ErrorView>(R.id.offer_error_view).loading = true
                }
            }
            is OfferDetailsViewState.OfferDetailsState.LoadedState -> {
                val participantLabelState = details.participantLabelState
                val isParticipating = details.isParticipating
                val specialType = details.specialConditionsType
                val isFavorite = details.isFavorite
                val company = details.company

                // Maps the label state to the button text. Only UNDEFINED gives null, and null
                // hides the button and the hint below.
                val buttonTextRes = when (participantLabelState) {
                    ParticipantLabelState.PARTICIPATE -> R.string.offer_participant_waiting_free_cashback
                    ParticipantLabelState.UNDEFINED                  -> null
                    ParticipantLabelState.PARTICIPATING          -> R.string.offer_participant_participating
                }

                // Example: not participating with ONLY_FOR_PREMIUM gives true, so the button is
                // disabled and its click does nothing. PREMIUM or an active participation gives
                // false.
                val participantsOnlyForPremium =
                    !isParticipating && specialType == SpecialConditionsType.ONLY_FOR_PREMIUM

                // The button is shown only when the offer is marked favourite and the label state
                // is not UNDEFINED. While it shows, the company block gets 120dp of bottom
                // padding.
                if (isFavorite && buttonTextRes != null) {
                    requireView().findViewById<LinearLayout>(R.id.offer_company_data_container)
                        .setPadding(0, 0, 0, 120.dpToPxInt())

                    requireView().findViewById<OfferProgressButton>(R.id.participant_button)
                        .apply {
                            setProgressBarColor(android.R.color.white)
                            setText(context.getString(buttonTextRes))
                            // Each branch sets the hint and the click action. Only PARTICIPATE
                            // without the premium restriction gets a real action; every other
                            // branch installs an empty throttled click, which replaces any earlier
                            // action.
                            when (participantLabelState) {
                                ParticipantLabelState.UNDEFINED -> {
                                    buttonStyle = OfferButtonStyle.NORMAL
                                    requireView().findViewById<TextView>(R.id.acceptance_hint_text_view)
                                        .makeGone()
                                    throttleClick {}
                                }
                                ParticipantLabelState.PARTICIPATE -> {
                                    if (!participantsOnlyForPremium) {
                                        requireView().findViewById<TextView>(R.id.acceptance_hint_text_view)
                                            .makeVisible()
                                        requireView().findViewById<TextView>(R.id.acceptance_hint_text_view)
                                            .setText(2131886871)
                                        // ParticipateClickAction receives the text, the label
                                        // state and the premium flag computed above, so the action
                                        // sees the same values this render used.
                                        throttleClick(
                                            action = ParticipateClickAction(
                                                this@OfferDetailsFragment,
                                                buttonTextRes,
                                                participantLabelState,
                                                participantsOnlyForPremium
                                            )
                                        )
                                    } else {
                                        throttleClick {}
                                    }
                                }
                                ParticipantLabelState.PARTICIPATING -> {
                                    requireView().findViewById<TextView>(R.id.acceptance_hint_text_view)
                                        .makeVisible()
                                    requireView().findViewById<TextView>(R.id.acceptance_hint_text_view)
                                        .setText(R.string.offer_participant_participating_label)
                                    setStartIcon(R.drawable.ic_check_circle)
                                    buttonStyle = OfferButtonStyle.OUTLINED
                                    throttleClick {}
                                }
                            }
                            // Applied after the branch, so it overrides whatever the branch set.
                            // Only the premium-only case disables the button.
                            setButtonEnabled(enabled = !participantsOnlyForPremium)
                        }
                } else {
                    requireView().findViewById<OfferProgressButton>(R.id.participant_button)
                        .makeGone()
                    requireView().findViewById<TextView>(R.id.acceptance_hint_text_view)
                        .makeGone()
                }

                // The locals are bound from differently named detail fields. promoRulesUrl holds
                // siteUrl, rules holds promoRulesUrl, and uTitle holds the rules list, and they
                // are used under these names below.
                val stub = details.avatarUrl
                val categoryName = details.categoryName
                val name = details.offerName
                val ageConditionsText = details.ageConditionsText
                val cashbackAmount = details.cashbackAmount
                val conditions = details.conditions
                val typeText = details.textConditions
                val shops = details.shops
                val promoRulesUrl = details.siteUrl
                val rules = details.promoRulesUrl
                val uTitle = details.rules
                val organizationHeaderData = OrganizationCardHeaderView.HeaderData(
                    logoUrl = stub,
                    roundedCornerDp = 16,
                    title = details.companyName,
                    category = categoryName,
                    description = name,
                    isPersonalOffer = false,
                    specialConditionsType = specialType,
                    showFromParentOffer = false,
                    ageConditionsText = ageConditionsText
                )
                requireView().findViewById<OrganizationCardHeaderView>(R.id.organization_info)
                    .bind(organizationHeaderData)

                requireView().findViewById<LabelView>(R.id.offer_label)
                    .apply {
                        // PREMIUM and ONLY_FOR_PREMIUM get white text on green. Every other type,
                        // and null, gets blue text on blueLightest.
                        when (specialType) {
                            SpecialConditionsType.PREMIUM,
                            SpecialConditionsType.ONLY_FOR_PREMIUM -> {
                                val color = context.getColor(R.color.green)
                                setBackgroundColor(color)
                                setTextColor(context.getColor(android.R.color.white))
                            }
                            else                                   -> {
                                val backgroundColor = context.getColor(R.color.blueLightest)
                                setBackgroundColor(backgroundColor)
                                val textColor = context.getColor(R.color.blue)
                                setTextColor(textColor)
                            }
                        }

                        val labelStringId = when (details.offerType) {
                            OfferType.OTHER -> R.string.offer_label_discount_cashback
                            OfferType.DISCOUNT          -> R.string.offer_label_discount
                            OfferType.CASHBACK          -> R.string.offer_label_cashback
                        }
                        // The label string is a format pattern filled with the cashback amount.
                        // Example: CASHBACK with amount "5%" formats offer_label_cashback with
                        // "5%". A null amount is filled with an empty string.
                        setText(context.getString(labelStringId).format(cashbackAmount ?: ""))
                    }

                val statusMessage = details.statusMessage
                requireView().findViewById<TextView>(R.id.fragment_offer_details_content_not_active_status_label)
                    .apply {
                        // A null message or blank text hides the label. The colour is applied only
                        // when the message object itself exists.
                        if (statusMessage?.text.isNullOrEmpty()) {
                            makeGone()
                        } else {
                            makeVisible()
                            text = statusMessage?.text
                            if (statusMessage != null) {
                                setTextColor(statusMessage.textColor)
                            }
                        }
                    }

                val supremeSpecialType = details.specialConditionsType
                // The banner is made visible only for offers the user does not yet take part in
                // that have a special type. The banner's text and click action depend on that
                // type.
                if (!isParticipating && supremeSpecialType != null) {
                    requireView().findViewById<SupremeBannerView>(R.id.supreme_banner)
                        .visibility = View.VISIBLE
                    when (supremeSpecialType) {
                        SpecialConditionsType.ONLY_FOR_PREMIUM -> {
                            // For premium-only offers the banner text follows the offer type, and
                            // the click action also receives the type.
                            val resId = when (details.offerType) {
                                OfferType.OTHER -> R.string.premium_support_banner_only_premium_discount_cashback
                                OfferType.DISCOUNT -> R.string.premium_support_banner_only_premium_discount
                                OfferType.CASHBACK -> R.string.premium_support_banner_only_premium_cashback
                            }
                            requireView().findViewById<SupremeBannerView>(R.id.supreme_banner)
                                .showBanner(resId, OnlyPremiumBannerClickAction(this, details.offerType))
                        }
                        SpecialConditionsType.PREMIUM          -> requireView().findViewById<SupremeBannerView>(
                            R.id.supreme_banner
                        )
                            .showBanner(
                                R.string.premium_support_banner_premium,
                                PremiumBannerClickAction(this, details.offerType)
                            )
                        else                                   -> {}
                    }
                }

                // The block is shown only when at least one condition is not empty, so a list of
                // empty conditions leaves it as the layout set it.
                if (conditions.isNotEmpty() && conditions.any { !it.isEmptyCondition() }) {
                    requireView().findViewById<InformationBlockView>(R.id.conditions_view)
                        .visibility = View.VISIBLE
                    requireView().findViewById<InformationBlockView>(R.id.conditions_view)
                        .bind(
                            InformationBlockView.InformationBlockViewData(
                                viewTitleResId = R.string.conditions_title,
                                cashbackAmount = cashbackAmount,
                                conditionsList = conditions,
                                bottomTextResId = R.string.text_more_about_offer,
                                bottomTextClickListener = ConditionsDescriptionClickAction(this, typeText),
                                hideBottomText = typeText.isNullOrEmpty(),
                                hideBottomImage = true,
                                hideTopText = conditions.isEmpty()
                            )
                        )
                }

                // With no shops, no site, no rules URL and no rules, the list stays as the layout
                // set it, and the company block is pushed down with a 32dp top margin instead.
                if (shops.isEmpty() && promoRulesUrl.isNullOrEmpty() && rules.isNullOrEmpty() && uTitle.isEmpty()) {
                    val offerCompanyContainer =
                        requireView().findViewById<LinearLayout>(R.id.offer_company_data_container)
                    val params = offerCompanyContainer.layoutParams as LinearLayout.LayoutParams
                    params.setMargins(0, 32.dpToPxInt(), 0, 0)
                    offerCompanyContainer.layoutParams = params
                } else {
                    // The site link is handed to InformationListView as companySite and the rules
                    // URL as rulesUrl.
                    requireView().findViewById<InformationListView>(R.id.info_list).visibility = View.VISIBLE
                    requireView().findViewById<InformationListView>(R.id.info_list)
                        .bind(InformationListView.InformationListViewData(
                            shops = shops,
                            companyId = company.id,
                            offerId = details.offerId,
                            companySite = promoRulesUrl,
                            rulesUrl = rules,
                            rules = uTitle,
                            offerName = name,
                            onAddressClick = AddressClickAction(this),
                            onSiteClick = { url, promoName, companyName -> trackOutClick(url ?: "", promoName, companyName) },
                            onRulesClick = if (!rules.isNullOrEmpty()) {RulesUrlAction(this)} else ::showDescriptionDialog
                        ))
                }

                val isPrizeOrange = details.isPrizePromo
                val parameters = details.prizeParameters
                // The prize block is visible only for prize promotions that are also marked
                // favourite. Example: isPrizePromo true and isFavorite false gives GONE.
                requireView().findViewById<PrizeInfoView>(R.id.prize_info_view).visibility =
                    if (isPrizeOrange && isFavorite) View.VISIBLE else View.GONE
                requireView().findViewById<PrizeInfoView>(R.id.prize_info_view)
                    .setButtonEnabled(parameters?.prizeButtonEnabled)
                requireView().findViewById<PrizeInfoView>(R.id.prize_info_view)
                    .setButtonText(parameters?.prizeButtonText)
                // Two availability codes show a matching error card built from the server's title
                // and description. Any other code, or missing parameters, hides the error card.
                when (parameters?.code) {
                    PrizeAvailabilityCode.AllSeriesAlreadyYours -> requireView().findViewById<PrizeInfoView>(R.id.prize_info_view).apply {
                        setError(
                            PrizeInfoView.ErrorType.AllPrizeAlreadyYou(
                                parameters.unavailablePrizeMessage?.title,
                                parameters.unavailablePrizeMessage?.description
                            )
                        )
                    }
                    PrizeAvailabilityCode.RegistrationOutOfDate -> requireView().findViewById<PrizeInfoView>(R.id.prize_info_view).apply {
                        setError(
                            PrizeInfoView.ErrorType.PromoNotStarted(
                                parameters.unavailablePrizeMessage?.title,
                                parameters.unavailablePrizeMessage?.description
                            )
                        )
                    }
                    else -> requireView().findViewById<PrizeInfoView>(R.id.prize_info_view)
                        .findViewById<View>(R.id.item_momentary_prize_error_card)
                        .makeGone()
                }
                val otherOffers = details.offers
                // The other offers are sent to the view model together with their click action.
                // The carousel itself is filled by showOtherOffers from whatever viewModel.offers
                // emits.
                if (otherOffers != null) {
                    viewModel.showOffers(
                        otherOffers,
                        OtherOfferClickAction(this),
                        false
                    )
                }

                // The partner view is looked up inside the partner block, so its id is resolved
                // within that block and not from the whole screen.
                val partnerView = requireView().findViewById<PartnerBlockView>(R.id.company_view)
                    .findViewById<PartnerView>(R.id.view_partner_block_partner_view)
                partnerView.setCompany(
                    company.name,
                    company.avatarUrl
                )
                requireView().findViewById<PartnerBlockView>(R.id.company_view)
                    .setOnPartnerCardClick(CompanyClickAction(this, company))
                // CONTENT is set last, so the skeleton or error view is swapped out only after
                // every block above has been bound.
                screenState.setCurrentState(ViewState.CONTENT)
            }
        }
    }

    /**
     * The participate button follows the request's progress. Success switches it to the
     * participating look and disables it for good. Error shows the message and resets both button
     * streams.
     */
    private fun renderParticipateButton(state: OfferDetailsButtonState) {
        val button = requireView().findViewById<OfferProgressButton>(R.id.participant_button)
        when (val buttonState = state.state) {
            OfferDetailsButtonState.ButtonState.DefaultState -> {
                button.loading = false
            }
            OfferDetailsButtonState.ButtonState.Loading -> {
                button.loading = true
            }
            is OfferDetailsButtonState.ButtonState.Success -> {
                button.loading = false
                // These steps mirror the PARTICIPATING branch in render, so a successful request
                // looks the same as reopening the screen while already taking part.
                button.buttonStyle = OfferButtonStyle.OUTLINED
                requireView().findViewById<TextView>(R.id.acceptance_hint_text_view)
                    .setText(R.string.offer_participant_participating_label)
                button.setText(R.string.offer_participant_participating)
                button.setStartIcon(R.drawable.ic_check_circle)
                button.disable()
            }
            is OfferDetailsButtonState.ButtonState.Error -> {
                button.loading = false
                showError(buttonState.error)
                // Storing DefaultState again means that an observer reattached with a new view
                // gets the default state, not the old error shown a second time.
                viewModel.setButtonState(
                    viewModel.buttonStateValue.copy(OfferDetailsButtonState.ButtonState.DefaultState)
                )
                viewModel.setPrizeButtonState(OfferDetailsPrizeButtonState.DefaultState)
            }
        }
    }

    /**
     * The prize button shows a loader while a request runs. Success opens the prize details sheet.
     * A PrizeServerException logs a screen view and opens the prize error dialog, and any other
     * error goes to showError.
     */
    private fun renderPrizeButton(state: OfferDetailsPrizeButtonState) {
        val prizeInfoView = requireView().findViewById<PrizeInfoView>(R.id.prize_info_view)
        when (state) {
            OfferDetailsPrizeButtonState.DefaultState -> {
                prizeInfoView.setButtonLoading(false)
            }
            OfferDetailsPrizeButtonState.Loading -> {
                prizeInfoView.setButtonLoading(true)
            }
            is OfferDetailsPrizeButtonState.Success -> {
                prizeInfoView.setButtonLoading(false)
                val dialog = PrizeDetailsBottomDialogFragment().withArguments(
                    RulesArgumentsInitializer(
                        data = state.prize
                    )
                )
                // The details sheet returns its result to this fragment's onActivityResult under
                // the request code used here.
                dialog.setTargetFragment(this, 102)
                dialog.show(requireFragmentManager(), "PrizeDetailsBottomDialogFragment")
            }
            is OfferDetailsPrizeButtonState.Error -> {
                prizeInfoView.setButtonLoading(false)
                when (val error = state.error) {
                    is PrizeServerException -> {
                        val screenName = context?.getString(R.string.prize_errors)
                        // The registry instance may be absent, in which case nothing is logged.
                        // The screen name is added only when a context is still attached.
                        SharedRegistry.instance?.logEvent("screen_view", Bundle().apply {
                            if (screenName != null) {
                                putString("screen_name", screenName)
                            }
                        })
                        val unavailablePrizeMessage = error.unavailablePrizeMessage
                        val secondsToNext = error.secondsToNext
                        val dialog = PrizeErrorDialogFragment().withArguments(
                            ErrorDialogArgumentsBuilder(unavailablePrizeMessage, secondsToNext)
                        )
                        // An OK result from this dialog comes back through onActivityResult and
                        // requests the prize again.
                        dialog.setTargetFragment(this, 101)
                        dialog.show(requireFragmentManager(), "OfferDetailsPrizeErrorDialogFragment")
                    }
                    else -> showError(error)
                }
                // Both streams are reset after handling, so the error dialog or message is not
                // replayed when the observers are attached again.
                viewModel.setButtonState(
                    viewModel.buttonStateValue.copy(OfferDetailsButtonState.ButtonState.DefaultState)
                )
                viewModel.setPrizeButtonState(OfferDetailsPrizeButtonState.DefaultState)
            }
        }
    }

    /**
     * Shows a bottom sheet with the failure icon and title and the given description as its text.
     */
    fun showDetailsDialog(description: String) {
        val dialog: BaseBottomSheetFragment = DetailsBottomSheetDialogFragment().withArguments(
            NotificationBundleWriter(
                DetailsDialogInfo(
                    R.drawable.ic_failure,
                    R.string.prize_request_failed_title,
                    description
                )
            )
        )
        dialog.show2(requireFragmentManager())
    }

    /**
     * A null or empty list hides the carousel. A non-empty list sets the block's title and makes
     * the carousel visible before setting its items.
     */
    private fun showOtherOffers(list: List<OfferItem>?) {
        val otherOffers = requireView().findViewById<HorizontalOffersCarouselView>(R.id.other_offers_block)

        if (list.isNullOrEmpty()) {
            otherOffers.visibility = View.GONE
        } else {
            otherOffers.text = requireContext().getString(2131886844)
            otherOffers.visibility = View.VISIBLE
            otherOffers.setData(list)
        }
    }

    /**
     * Opens the URL first and then logs an out_click event. The promo and company names are added
     * to the event only when they are not null.
     */
    fun trackOutClick(
        activityUrl: String,
        promoName: String?,
        companyName: String?
    ) {
        showSnackbar(activityUrl)
        val registry = SharedRegistry
        registry.instance?.logEvent("out_click", Bundle().apply {
            putString("out_click_url", activityUrl)
            if (promoName != null) {
                putString("promo_name", promoName)
            }
            if (companyName != null) {
                putString("company_name", companyName)
            }
        })
    }

    /**
     * Shows the given text as the sheet's title with no description. Unlike the other sheets here,
     * it uses the child fragment manager.
     */
    fun showDescriptionDialog(description: String) {
        val dialog: BaseBottomSheetFragment = AddressesBottomDialogFragment().withArguments(
            DescriptionArgumentsInitializer(
                title = description,
                description = null
            )
        )
        dialog.show2(childFragmentManager)
    }

    /**
     * Opens another offer as a new instance of this screen, built from that offer's id and name.
     */
    fun showOfferDetails(offer: Offer) {
        val dialog: BaseBottomSheetFragment = newInstance(offer)
        dialog.show2(requireFragmentManager())
    }

    fun showMessage(message: String) {
        showSnackbar(message)
    }

    /**
     * Closes this screen through the base class's dismiss.
     */
    fun dismissScreen() {
        super.dismiss()
    }

    /**
     * Trims the URL and opens it in a custom tab of the hosting activity; nothing is shown in a
     * snackbar.
     */
    fun showSnackbar(activityUrl: String) {
        val activity = requireActivity()
        val url = activityUrl.trim()

        activity.openCustomTab(url)
    }

    // 101: prize error dialog, 102: prize details dialog, 103: result forwarded from a nested screen
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Requests without RESULT_OK fall through to the super call only.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            viewModel.requestPrize()
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // After the prizes screen is opened through the root router, with push params saved by
            // the deep-link use case, 103 is sent to this screen's own target before dismissing.
            // Every screen in that chain then forwards it and closes too.
            val rootRouter = viewModel.rootRouter
            val deepLinkUseCase = viewModel.deepLinkUseCase
            PushScreenNavigator.openScreen(
                rootRouter,
                PushScreen.PRIZES,
                deepLinkUseCase::savePushParams
            )
            targetFragment?.onActivityResult(103, Activity.RESULT_OK, null)
            dismiss()
        } else if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            targetFragment?.onActivityResult(requestCode, Activity.RESULT_OK, null)
            dismiss()
        }
        // Called for every request code, including those handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Passes the offer's name through, so the name key is stored only when the offer has one.
         */
        fun newInstance(offer: Offer): OfferDetailsFragment =
            newInstance(offer.id, offer.name)

        fun newInstance(
            offerId: String,
            offerName: String?
        ): OfferDetailsFragment {
            // The name key is omitted when the name is null; onActivityCreated then uses its
            // default for offerName.
            return OfferDetailsFragment().withArguments {
                it.putString(OFFER_DETAILS_FRAGMENT_ID_KEY, offerId)
                if (offerName != null) {
                    it.putString(OFFER_DETAILS_FRAGMENT_NAME_KEY, offerName)
                }
            }
        }

        /**
         * These keys are the only ones written by newInstance, and both getFragmentTag and
         * onActivityCreated read them, so renaming a key would change the tag and the saved offer
         * id.
         */
        private const val OFFER_DETAILS_FRAGMENT_ID_KEY = "OffersCommonDetailsBottomDialogFragmentID_KEY"
        private const val OFFER_DETAILS_FRAGMENT_NAME_KEY =
            "OffersCommonDetailsBottomDialogFragmentNAME_KEY"
    }

}
