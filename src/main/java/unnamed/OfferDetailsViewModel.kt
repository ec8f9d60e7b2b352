/*
 * Drives the offer details screen. It loads one offer together with related company offers and
 * shops, and exposes the result, the participate button, the instant-prize button and the favorite
 * flag as LiveData. Each LiveData has a backing value that is written first and then emitted, so
 * later steps read the latest state without going through LiveData. Construction subscribes to
 * shared offer updates and starts loading. User actions change the button states, and onCleared
 * sends the final participation and favorite state back through OfferUseCase.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.data.network.exception.NotFoundServerException
import com.redmadrobot.domain.model.companies.CompanyDetailsInfo
import com.redmadrobot.domain.model.offer.AgreementsResponse
import com.redmadrobot.domain.model.offer.Offer
import com.redmadrobot.domain.model.offer.OfferDetailsButtonState
import com.redmadrobot.domain.model.offer.OfferDetailsButtonState.ButtonState
import com.redmadrobot.domain.model.offer.OfferDetailsPrizeButtonState
import com.redmadrobot.domain.model.offer.OfferDetailsPrizeButtonState.Error
import com.redmadrobot.domain.model.offer.OfferDetailsPrizeButtonState.Loading
import com.redmadrobot.domain.model.offer.OfferDetailsPrizeButtonState.Success
import com.redmadrobot.domain.model.offer.OfferStatus
import com.redmadrobot.domain.model.offer.OfferUpdateItem
import com.redmadrobot.domain.model.offer.ParticipantLabelState
import com.redmadrobot.domain.model.offer.OfferPage
import com.redmadrobot.domain.model.prizes.Prize
import com.redmadrobot.domain.model.shop.ShopPage
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import org.joda.time.DateTime
import timber.log.Timber
import unnamed.OfferDetailsViewState.OfferDetailsState
import unnamed.OfferDetailsViewState.OfferDetailsState.EmptyState
import unnamed.OfferDetailsViewState.OfferDetailsState.Error as ErrorState
import unnamed.OfferDetailsViewState.OfferDetailsState.LoadedState

/**
 * [ViewModel] экрана с деталями предложения.
 */
class OfferDetailsViewModel(
    private val offerId: String,
    private val isFavorite: Boolean,
    private val context: Context,
    val rootRouter: ScreenResultRouter,
    val deepLinkUseCase: PushSettingsController,
    private val companiesUseCase: CompaniesUseCase,
    private val postMomentaryPrizeUseCase: PostMomentaryPrizeUseCase,
    private val regionsRepository: RegionRepository,
    private val offerGroupUseCase: OfferGroupProvider,
    notificationSavedUseCase: NotificationSavedUseCase,
    schedulersProvider: SchedulersProvider,
    offerUseCase: OfferUseCase,
    favouritesUseCase: FavouritesHolder,
    userUseCase: ProfileInteractor,
) : BaseNotificationSavedPresenter(
    notificationSavedUseCase,
    offerUseCase,
    favouritesUseCase,
    userUseCase,
    schedulersProvider,
    context,
    context.getString(R.string.date_of_stock_formatter)
) {

    companion object {
        /**
         * Shared onError handler for loadOffer; it logs the throwable under the view model's tag,
         * ignores the string argument and leaves the visible state unchanged.
         */
        private val ERROR_LOGGER = { throwable: Throwable, _: String ->
            Timber.tag("OfferDetailsViewModel").e(throwable)
        }
    }

    /**
     * Фабрика для [OfferDetailsViewModel].
     */
    class Factory(
        private val offerId: String,
        private val isFavorite: Boolean
    ) : ViewModelProvider.NewInstanceFactory() {

        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        @Inject
        lateinit var context: Context

        @Inject
        lateinit var offerUseCase: OfferUseCase

        @Inject
        lateinit var rootRouter: ScreenResultRouter

        @Inject
        lateinit var deepLinkUseCase: PushSettingsController

        @Inject
        lateinit var userUseCase: ProfileInteractor

        @Inject
        lateinit var favouritesUseCase: FavouritesHolder

        @Inject
        lateinit var companiesUseCase: CompaniesUseCase

        @Inject
        lateinit var postMomentaryPrizeUseCase: PostMomentaryPrizeUseCase

        @Inject
        lateinit var regionsRepository: RegionRepository

        @Inject
        lateinit var notificationSavedUseCase: NotificationSavedUseCase

        @Inject
        lateinit var offerGroupUseCase: OfferGroupProvider

        /**
         * modelClass is ignored and an OfferDetailsViewModel is built every time, so the unchecked
         * cast to T holds only when this view model type is requested; the component is fetched
         * from Injector on each call.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)

            @Suppress("UNCHECKED_CAST")
            return OfferDetailsViewModel(
                offerId,
                isFavorite,
                context,
                rootRouter,
                deepLinkUseCase,
                companiesUseCase,
                postMomentaryPrizeUseCase,
                regionsRepository,
                offerGroupUseCase,
                notificationSavedUseCase,
                schedulersProvider,
                offerUseCase,
                favouritesUseCase,
                userUseCase
            ) as T
        }
    }

    /**
     * detailsStateValue mirrors the last details state emitted and serves as the base every new
     * state is copied from; it starts as EmptyState before any load.
     */
    private val detailsStateMutable = MutableLiveData<OfferDetailsViewState>()
    val detailsState: LiveData<OfferDetailsViewState> = detailsStateMutable
    private var detailsStateValue = OfferDetailsViewState(OfferDetailsState.EmptyState)

    private val buttonStateMutable = MutableLiveData<OfferDetailsButtonState>()
    val buttonStateLive: LiveData<OfferDetailsButtonState> = buttonStateMutable
    /**
     * currentButtonState holds only the state part of buttonStateValue; setButtonState keeps the
     * two in step, and onCleared reads it.
     */
    var currentButtonState: ButtonState? = null
    var buttonStateValue = OfferDetailsButtonState()
        private set

    private val prizeButtonStateMutable = MutableLiveData<OfferDetailsPrizeButtonState>()
    val prizeButtonStateLive: LiveData<OfferDetailsPrizeButtonState> = prizeButtonStateMutable

    private val favoriteMutable = MutableLiveData<Boolean>()
    val favoriteLive: LiveData<Boolean> = favoriteMutable
    /**
     * favorite is the plain copy of favoriteLive that onCleared reads; setFavorite and
     * onOfferUpdated always write the pair together.
     */
    var favorite = false
    private var prizeButtonStateValue: OfferDetailsPrizeButtonState =
        OfferDetailsPrizeButtonState.DefaultState

    /**
     * Kotlin runs property initializers and init blocks in source order, so the LiveData fields
     * and backing values above already exist before any subscription is made here.
     */
    init {
        subscribeNotificationSaved(StateStore.ViewState.InitialState)
        addDisposable(
            offerUseCase.getOfferUpdates()
                .schedulersIoToMainFlowable(schedulersProvider)
                .subscribe { onOfferUpdated(it) }
        )
        // loadOffer is public and may run again; each call adds a new disposable and starts over
        // from EmptyState.
        loadOffer()
    }

    // Named apart on the JVM from the setter of the favorite property.
    @JvmName("postFavorite")
    private fun setFavorite(isFavorite: Boolean) {
        // The field is written before the emit, so observers of favoriteLive find the same value
        // in favorite.
        favorite = isFavorite
        favoriteMutable.emit(isFavorite)
    }

    /**
     * Fetches the offer, then the company's other offers (excluding this one) and the shops for
     * the selected region, and folds them into a LoadedState. The stream emits EmptyState first,
     * then one loaded state or one error state.
     */
    fun loadOffer() {
        addDisposable(
            offerUseCase
                .offerRepository
                .getOffer(offerId)
                .flatMap { offer: Offer ->
                    val regionId = regionsRepository.getSelectedRegionId()
                    // zip waits for both requests; if either fails, the inner onErrorReturn still
                    // produces a LoadedState with no company page, so only a failure of getOffer
                    // itself ends in the error state.
                    Single.zip(
                        companiesUseCase.offersRepository.getOffers(
                            regionId,
                            0,
                            6,
                            listOf(offer.company.id),
                            excludedOfferIds = listOf(offer.id)
                        ),
                        companiesUseCase.shopsRepository.getShops(regionId, 0, offer.id),
                        BiFunction { offers: OfferPage, shops: ShopPage ->
                            CompanyDetailsInfo(offer.company, offers.content, shops)
                        }
                    )
                        .map { companyPage: CompanyDetailsInfo ->
                            detailsStateValue.copy(
                                details = loadedState(offer, companyPage)
                            )
                        }
                        .onErrorReturn {
                            detailsStateValue.copy(
                                details = loadedState(offer, null)
                            )
                        }
                }
                .toObservable()
                .onErrorReturn { throwable: Throwable ->
                    Timber.tag("OfferDetailsViewModel").e(throwable)
                    // showAlert is true only for NotFoundServerException, so the screen can
                    // treat a missing offer apart from other failures.
                    detailsStateValue.copy(
                        details = ErrorState(
                            error = throwable,
                            showAlert = throwable is NotFoundServerException
                        )
                    )
                }
                .startWith(detailsStateValue.copy(details = EmptyState))
                .schedulersIoToMainFlowable(schedulersProvider)
                .smartSubscribeFlowable(
                    onNext = { state: OfferDetailsViewState ->
                        detailsStateValue = state
                        detailsStateMutable.emit(state)

                        val isFavorite = (state.details as? LoadedState)?.isFavorite ?: false
                        setFavorite(isFavorite)

                        val details = state.details as? LoadedState
                        setButtonState(
                            when (details?.participantLabelState) {
                                // Worked through: the EmptyState emission from startWith resets
                                // favorite to false and the button to DefaultState; a following
                                // LoadedState with PARTICIPATING sets Success, while any other
                                // label or an error state gives DefaultState.
                                ParticipantLabelState.PARTICIPATING -> OfferDetailsButtonState(
                                    state = ButtonState.Success
                                )
                                else -> OfferDetailsButtonState(
                                    state = ButtonState.DefaultState
                                )
                            }
                        )
                    },
                    onError = ERROR_LOGGER,
                    context = context,
                )
        )
    }

    /**
     * The fourth argument is true only when the offer has an agreement with an agreement date; the
     * status line comes from createStatusMessage with the offer's status and dates.
     */
    private fun loadedState(offer: Offer, companyPage: CompanyDetailsInfo?) = LoadedState.create(
        offer,
        participantLabelFor(offer),
        companyPage,
        offer.agreement?.agreementDate != null,
        false,
        createStatusMessage(offer.status, offer.startDate, offer.endDate, offer.daysToEnd)
    )

    /**
     * Logs a click event named from the prize button text, which is empty when details aren't
     * loaded. It then shows Loading and requests the prize, ending in Success with the prize or in
     * Error; without loaded details the request goes out with an empty offer id.
     */
    fun requestPrize() {
        val details = detailsStateValue.details as? LoadedState
        val analyticsEvent: AnalyticsEvent = ClickEvent(
            context.getString(
                R.string.check_instant_win_template,
                details?.prizeParameters?.prizeButtonText ?: ""
            )
        )
        // Analytics logging is skipped when SharedRegistry.instance is null, and the prize request
        // still proceeds.
        SharedRegistry.instance?.logEvent(analyticsEvent.name, analyticsEvent.params)
        setPrizeButtonState(Loading)
        // Success and Error here are the imported OfferDetailsPrizeButtonState subtypes, not
        // kotlin.Error; both callbacks write prizeButtonStateValue before emitting, as
        // setPrizeButtonState does.
        addDisposable(
            postMomentaryPrizeUseCase
                .prizesRepository
                .loadPrize(details?.offerId ?: "")
                .schedulersIoToMainSingleAlt(schedulersProvider)
                .smartSubscribeSingle(
                    onSuccess = { prize: Prize ->
                        val success = Success(prize = prize)
                        prizeButtonStateValue = success
                        prizeButtonStateMutable.emit(success)
                    },
                    onError = { throwable: Throwable, _: String ->
                        Timber.tag("OfferDetailsViewModel").e(throwable)
                        val error = Error(error = throwable)
                        prizeButtonStateValue = error
                        prizeButtonStateMutable.emit(error)
                    },
                    context = context
                )
        )
    }

    /**
     * User action from the details button: takes part in this offer. The response's message is
     * shown; a completion without a response counts as Success, as in the offers list.
     */
    fun onParticipateClick() {
        // Without a LoadedState there is no offer id or name to send, so the click does nothing.
        val details = detailsStateValue.details as? LoadedState ?: return
        // copy keeps the other fields of the current button state and swaps only its state, and
        // Loading is shown before the request starts.
        setButtonState(buttonStateValue.copy(ButtonState.Loading))
        // The request runs on the io scheduler and its callbacks on main; an error becomes
        // ButtonState.Error carrying the throwable.
        addDisposable(
            offerUseCase.getAgreements(details.offerId, details.offerName)
                .subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.main())
                .subscribe(AgreementsResponseConsumer(this),
                    { setButtonState(buttonStateValue.copy(ButtonState.Error(it))) },
                    { setButtonState(buttonStateValue.copy(ButtonState.Success)) })
        )
    }

    /**
     * All button changes in this class go through here, so buttonStateValue, currentButtonState
     * and buttonStateLive stay consistent.
     */
    fun setButtonState(state: OfferDetailsButtonState) {
        buttonStateValue = state
        currentButtonState = buttonStateValue.state
        buttonStateMutable.emit(buttonStateValue)
    }

    /**
     * Updates the backing prize state and emits it; requestPrize uses it to show Loading.
     */
    fun setPrizeButtonState(state: OfferDetailsPrizeButtonState) {
        prizeButtonStateValue = state
        prizeButtonStateMutable.emit(state)
    }

    /**
     * Writes the final state back only when details were loaded. Success passes through, and any
     * other state, null included, becomes DefaultState; for example, a participate request still
     * Loading when the screen closes is reported as DefaultState.
     */
    override fun onCleared() {
        val buttonState = currentButtonState as? ButtonState.Success
            ?: ButtonState.DefaultState
        val details = detailsStateValue.details as? LoadedState
        if (details != null) {
            offerUseCase.applyOffer(
                OfferUpdateItem(
                    offerId = offerId,
                    newState = buttonState,
                    isFavorite = favorite,
                )
            )
        }
        // The base call runs last, after the update item has been built from this view model's
        // fields.
        super.onCleared()
    }

    /**
     * ACTIVE gets black; every other status, null included, gets the gray6c color resource.
     */
    override fun statusColor(status: OfferStatus?): Int? {
        return when (status) {
            OfferStatus.ACTIVE -> context.getColor(android.R.color.black)
            else -> context.getColor(R.color.gray6c)
        }
    }

    override fun statusText(
        status: OfferStatus?,
        startsAt: DateTime,
        time: DateTime?,
        newTextAppearance: Int?
    ): String {
        // ACTIVE shows the active_time template filled with startsAt in day-month-year form,
        // COMPLETED shows an empty string, and other statuses and null fall back to the base text.
        val text = when (status) {
            OfferStatus.ACTIVE -> context.getString(R.string.active_time).format(
                startsAt.dayMonthYearFormat()
            )
            OfferStatus.COMPLETED -> ""
            else -> super.statusText(status, startsAt, time, newTextAppearance)
        }
        return text
    }

    /**
     * Reacts only to updates for this offerId: a non-null isFavorite replaces the favorite pair,
     * and the button is set to Success whatever newState the update carries. Every update,
     * matching or not, still reaches the base class.
     */
    override fun onOfferUpdated(newOfferState: OfferUpdateItem) {
        if (newOfferState.offerId == offerId) {
            val isFavorite = newOfferState.isFavorite
            if (isFavorite != null) {
                favorite = isFavorite
                favoriteMutable.emit(isFavorite)
            }
            setButtonState(
                buttonStateValue.copy(state = ButtonState.Success)
            )
        }
        super.onOfferUpdated(newOfferState)
    }

    public override fun showUiMessage(agreementsResponse: AgreementsResponse) {
        super.showUiMessage(agreementsResponse)
        // After the base handling, the offer group list is refreshed only when this view model was
        // constructed with isFavorite true.
        if (isFavorite) {
            offerGroupUseCase.offerGroupRepository.refresh()
        }
    }
}
