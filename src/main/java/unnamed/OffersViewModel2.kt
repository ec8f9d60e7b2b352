/*
 * Shared base for screens that list offers: it maps domain Offer objects into OfferItem rows and
 * publishes them through the offers LiveData. The offerStates map keeps each offer's
 * participate-button state and favourite flag across list refreshes, and showOffers and
 * onOfferUpdated read it back through buttonStateFor. A participate click sends a Loading update,
 * fetches agreements, then sends Success or Error, each through sendOfferUpdate into
 * offerUseCase.applyOffer. A favourite toggle first calls the favourites repository and only then
 * sends the new flag along the same applyOffer path. Subclasses can override status colour, status
 * text, UI message handling and how the list is posted.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.redmadrobot.domain.model.offer.AgreementsResponse
import com.redmadrobot.domain.model.offer.Offer
import com.redmadrobot.domain.model.offer.OfferDetailsButtonState
import com.redmadrobot.domain.model.offer.OfferDetailsButtonState.ButtonState.DefaultState
import com.redmadrobot.domain.model.offer.OfferDetailsButtonState.ButtonState.Error
import com.redmadrobot.domain.model.offer.OfferDetailsButtonState.ButtonState.Loading
import com.redmadrobot.domain.model.offer.OfferDetailsButtonState.ButtonState.Success
import com.redmadrobot.domain.model.offer.OfferDetailsState
import com.redmadrobot.domain.model.offer.OfferStatus
import com.redmadrobot.domain.model.offer.OfferStatusMessage
import com.redmadrobot.domain.model.offer.OfferUpdateItem
import com.redmadrobot.domain.model.offer.ParticipantLabelState
import com.redmadrobot.domain.model.offer.ParticipantLabelState.PARTICIPATE
import com.redmadrobot.domain.model.offer.ParticipantLabelState.PARTICIPATING
import com.redmadrobot.domain.model.offer.ParticipantLabelState.UNDEFINED
import com.redmadrobot.domain.model.push.PushScreen
import com.redmadrobot.domain.model.push.PushScreen.OFFERS_GROUP
import org.joda.time.DateTime
import org.joda.time.DateTime.now
import org.joda.time.Days.daysBetween

abstract class OffersViewModel2(
    val offerUseCase: OfferUseCase,
    protected val favouritesUseCase: FavouritesHolder,
    val userUseCase: ProfileInteractor,
    val schedulersProvider: SchedulersProvider,
    private val context: Context,
    screenName: String
) : BaseScreenViewModel(screenName) {
    /**
     * Backing value for offers; showOffers and postOffers write it, and onOfferUpdated reads it to
     * patch single rows.
     */
    protected val mutableOffers = MutableLiveData<List<OfferItem>>()
    val offers: LiveData<List<OfferItem>> = mutableOffers
    /**
     * Keyed by offer id. updateOfferStates creates entries, while updateOfferState only changes
     * entries that already exist.
     */
    var offerStates: MutableMap<String, OfferDetailsState> = mutableMapOf()

    protected fun buttonStateFor(offerId: String): OfferDetailsButtonState.ButtonState {
        // Falls back to DefaultState when the offer has no entry yet or its entry has no button
        // state.
        return offerStates[offerId]?.buttonState?.state ?: DefaultState
    }

    protected open fun statusColor(offerStatus: OfferStatus?): Int? {
        // Any status not listed, null included, gives null, and createStatusMessage then returns
        // no message at all. SUSPENDED, COMPLETED and CANCELLED share the same red.
        return when (offerStatus) {
            OfferStatus.CREATED -> context.getColor(R.color.light_green)
            OfferStatus.ACTIVE -> context.getColor(R.color.blue)
            OfferStatus.SUSPENDED -> context.getColor(R.color.red)
            OfferStatus.COMPLETED -> context.getColor(R.color.red)
            OfferStatus.CANCELLED -> context.getColor(R.color.red)
            else -> null
        }
    }

    protected fun participantLabelFor(offer: Offer): ParticipantLabelState {
        // PARTICIPATE needs the flag to be true, no agreement date, an end date today or later
        // (both compared at start of day), and an ACTIVE or CREATED status. For example, an end
        // date later today gives 0 days and still qualifies, while yesterday gives -1 and falls
        // through. Once an agreement date exists the label is PARTICIPATING, whatever the dates or
        // status.
        return when {
            (offer.showParticipateInAction == true
                    && offer.agreement?.agreementDate == null
                    && daysBetween(
                now().withTimeAtStartOfDay(),
                offer.endDate.withTimeAtStartOfDay()
            ).days >= 0
                    && (offer.status == OfferStatus.ACTIVE || offer.status == OfferStatus.CREATED)) -> {
                PARTICIPATE
            }
            (offer.showParticipateInAction == true && offer.agreement?.agreementDate != null) -> {
                PARTICIPATING
            }
            else -> UNDEFINED
        }
    }

    protected fun createStatusMessage(
        status: OfferStatus?,
        startsAt: DateTime,
        endsAt: DateTime? = null,
        daysToEnd: Int?,
    ): OfferStatusMessage? {
        // The colour decides whether a message exists at all; when the colour is null, statusText
        // is never called.
        return statusColor(status)?.let {
            OfferStatusMessage(
                statusText(status, startsAt, endsAt, daysToEnd),
                it
            )
        }
    }

    /**
     * Method that must return text description of offer status, see [OfferStatus]
     */
    protected open fun statusText(
        status: OfferStatus?,
        startsAt: DateTime,
        endsAt: DateTime?,
        daysToEnd: Int?
    ): String {
        return when (status) {
            OfferStatus.CREATED -> {
                context.getString(
                    R.string.offer_status_warn_upcoming,
                    startsAt.dayMonthYearFormat()
                )
            }
            // daysToEnd 0 means the last active day; 1, 2 to 4 and 5 each pick their own string,
            // so 3 gives the few-days text with "3". Null, negative values and values above 5 give
            // an empty text.
            OfferStatus.ACTIVE -> when (daysToEnd) {
                0 -> context.getString(R.string.common_promo_last_active_day)
                1 -> context.getString(R.string.offer_status_warn_1_day_left, daysToEnd.toString())
                in 2..4 -> context.getString(R.string.offer_status_warn_few_days_left, daysToEnd.toString())
                5 -> context.getString(R.string.offer_status_warn_5_days_left, daysToEnd.toString())
                else -> ""
            }
            OfferStatus.SUSPENDED -> context.getString(R.string.offer_details_offer_suspended)
            // Uses the end date in the text when it is known, and a generic finished string
            // otherwise.
            OfferStatus.CANCELLED -> endsAt?.let {
                context.getString(R.string.offer_status_finished, it.dayMonthYearFormat())
            } ?: context.getString(R.string.offer_status_finished_default)
            OfferStatus.COMPLETED -> context.getString(R.string.common_promo_completed)
            else -> ""
        }
    }

    /**
     * Returns true only when more than one promo id is present, after marking each of them
     * Success. For example, ids [a, b] send two Success updates and return true, while [a], an
     * empty list or null return false, so the caller then marks the clicked offer itself.
     */
    private fun handlePromoResponse(agreements: AgreementsResponse?): Boolean {
        if (agreements == null) return false
        // The message is shown only when uiMessage is non-null and not empty; null and empty both
        // skip it.
        if (agreements.uiMessage?.isEmpty() == false) {
            showUiMessage(agreements)
        }
        val promoActionIds = agreements.promoActionIds
        return if (promoActionIds != null && promoActionIds.size > 1) {
            promoActionIds
                .map { OfferUpdateItem(it, Success) }
                .forEach(::sendOfferUpdate)
            true
        } else false
    }

    /**
     * An id missing from the map is ignored. The button state is always replaced, but the
     * favourite flag changes only when the update carries a non-null value.
     */
    protected fun updateOfferState(offerUpdateItem: OfferUpdateItem) {
        offerStates[offerUpdateItem.offerId]
            ?.let {
                it.copy(buttonState = OfferDetailsButtonState(offerUpdateItem.newState)).let { state ->
                    offerUpdateItem.isFavorite?.run { state.copy(isFavorite = this) } ?: state
                }
            }
            ?.run { offerStates[offerUpdateItem.offerId] = this }
    }

    fun updateOfferStates(offersList: List<Offer>) {
        offersList.forEach {
            // Loading and Success carry over from the previous entry, so a refreshed list keeps an
            // in-flight or finished participation. Error, or no entry at all, becomes
            // DefaultState. The favourite flag always comes from the fresh offer.
            offerStates[it.id] = when (offerStates[it.id]?.buttonState?.state) {
                Loading -> OfferDetailsState(
                    OfferDetailsButtonState(Loading),
                    it.favorite
                )
                Success -> OfferDetailsState(
                    OfferDetailsButtonState(Success),
                    it.favorite
                )
                else -> OfferDetailsState(
                    OfferDetailsButtonState(DefaultState),
                    it.favorite
                )
            }
        }
    }

    fun updateFavorite(offerId: String, isFavorite: Boolean) {
        // Sends the current button state unchanged along with the new favourite flag, so only the
        // favourite changes.
        offerUseCase.applyOffer(OfferUpdateItem(offerId, buttonStateFor(offerId), isFavorite))
    }

    /**
     * Decides if offer is active by its status or not.
     */
    protected fun isActiveStatus(status: OfferStatus?): Boolean =
        status == OfferStatus.ACTIVE || status == OfferStatus.CREATED

    /**
     * The new flag is sent only after the repository call completes. On failure an ErrorState
     * event is emitted and the local state stays as it was.
     */
    fun toggleFavourite(offerId: String, isFavourite: Boolean) = when (isFavourite) {
        true -> favouritesUseCase.favouritesRepository.addFavourite(offerId)
                    .schedulersIoToMainSingle(schedulersProvider)
                    .smartSubscribe(
                onComplete = { updateFavorite(offerId, true) },
                onError = { error, _ -> mutableEvents.emit(ErrorState(error)) },
                context = context
            ).disposeOnDestroy()
        false -> favouritesUseCase.favouritesRepository.removeFavourite(offerId)
                    .schedulersIoToMainSingle(schedulersProvider)
                    .smartSubscribe(
                onComplete = { updateFavorite(offerId, false) },
                onError = { error, _ -> mutableEvents.emit(ErrorState(error)) },
                context = context
            ).disposeOnDestroy()
    }

    /**
     * An Error state is also emitted as an ErrorState event before the update goes to applyOffer.
     */
    private fun sendOfferUpdate(offerUpdateItem: OfferUpdateItem) {
        (offerUpdateItem.newState as? Error)?.let { mutableEvents.emit(ErrorState(it.error)) }
        offerUseCase.applyOffer(offerUpdateItem)
    }

    private fun setButtonState(
        offerId: String,
        buttonState: OfferDetailsButtonState.ButtonState,
        isFavorite: Boolean?
    ) {
        sendOfferUpdate(OfferUpdateItem(offerId, buttonState, isFavorite))
    }

    /**
     * Sends the UI message of the agreements response as a navigation event.
     */
    protected open fun showUiMessage(agreements: AgreementsResponse) {
        agreements.uiMessage?.let {
            // A missing link is parsed as an empty string. The route gets the parsed id only when
            // the link points to OFFERS_GROUP, and an empty id otherwise.
            val pushUri = PushScreen.getPushScreenWithId(it.link ?: "")
            mutableEvents.emit(
                OfferRouteState.OfferRoute(
                    if (pushUri.screen == OFFERS_GROUP) pushUri.id else "",
                    it.title,
                    it.description,
                    it.linkText,
                    it.link
                )
            )
        }
    }

    /**
     * Applies an offer update to the stored states and re-posts the offers list.
     */
    protected open fun onOfferUpdated(newOfferState: OfferUpdateItem) {
        // The map is updated first so that buttonStateFor below sees the new state. For an offer
        // not in the map it still returns DefaultState.
        updateOfferState(OfferUpdateItem(newOfferState.offerId, newOfferState.newState, newOfferState.isFavorite))
        // Only rows whose offer id matches are replaced. If no list has been posted yet, an empty
        // list is posted instead.
        mutableOffers.value
            ?.toMutableList()
            ?.also {
                for ((index, offer) in it.withIndex()) {
                    if (offer.offer.id == newOfferState.offerId) {
                        it[index] =
                            offer.copyWithState(
                                buttonStateFor(offer.offer.id),
                                newOfferState.isFavorite
                            )
                    }
                }
            }
            .let {
                postOffers(it ?: emptyList())
            }
    }

    /**
     * User action, to take part in specified agreement.
     */
    private fun onAcceptOfferClicked(offer: Offer) {
        // Loading is sent before the request so the button shows progress at once. A value not
        // handled by handlePromoResponse and an empty completion both end in Success, and an error
        // ends in Error(it).
        sendOfferUpdate(OfferUpdateItem(offer.id, Loading, offer.favorite))
        offerUseCase.getAgreements(offer.id, offer.name)
            .subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.main())
            .subscribe({
                // When handlePromoResponse returns true, the clicked offer gets Success only if
                // its own id is among the promo ids.
                if (!handlePromoResponse(it))
                    setButtonState(
                        offer.id,
                        Success,
                        offer.favorite
                    )
            }, {
                setButtonState(
                    offer.id,
                    Error(it),
                    offer.favorite
                )
            }, {
                setButtonState(
                    offer.id,
                    Success,
                    offer.favorite
                )
            }).disposeOnDestroy()
    }

    open fun showOffers(
        offers: List<Offer>,
        onOfferClick: (Offer) -> Unit,
        showArchiveButton: Boolean = true,
        isTransformable: Boolean = false
    ) {
        val offerItems = offers.map {
            // Holds the label state itself, not a yes/no flag.
            val hasParticipantLabel = participantLabelFor(it)
            // The button state is read from offerStates, so calling updateOfferStates first keeps
            // Loading or Success across refreshes. A personal badge needs both the overridable
            // switch and the offer's own personal flag.
            OfferItem(
                offer = it,
                participantLabelState = hasParticipantLabel,
                statusMessage = createStatusMessage(
                    it.status, it.startDate,
                    it.endDate, it.daysToEnd
                ),
                onOfferClick = onOfferClick,
                onAcceptOfferClick = ::onAcceptOfferClicked,
                onFavoriteClick = { isFavourite ->
                    toggleFavourite(it.id, isFavourite)
                },
                showDeadlineBlock = showArchiveButton,
                buttonState = buttonStateFor(it.id),
                isPersonalOffer = isPersonalOffersEnabled() && it.personal,
                userHasSupremeStatus = userUseCase.isLoggedIn,
                showFromParentOffer = isTransformable
            )
        }

        mutableOffers.emit(offerItems)
    }

    /**
     * Determines is personal offers enabled or not.
     */
    protected open fun isPersonalOffersEnabled(): Boolean = true

    /**
     * Sends the offers list to the UI.
     */
    protected open fun postOffers(newOffersList: List<OfferItem>) {
        mutableOffers.emit(newOffersList)
    }

    companion object {
        @JvmStatic
        internal fun OfferItem.copyWithState(
            buttonState: OfferDetailsButtonState.ButtonState,
            isFavorite: Boolean?
        ) =
            copy(buttonState = buttonState).run {
                // First replaces the button state, then changes the offer's favourite only when
                // isFavorite is non-null; null leaves the offer as it was.
                copy(
                    offer = offer.run {
                        isFavorite?.let { copy(favorite = it) } ?: this
                    }
                )
            }
    }
}
