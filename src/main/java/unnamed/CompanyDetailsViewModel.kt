/*
 * Merges three network loads into one company state and publishes every new state both to
 * currentState and to LiveData observers. Each emitted state comes from calling reduce on the
 * previous currentState, so states build on one another in order. While the model lives it also
 * passes offer update events on to onOfferUpdated. It also sets up the base class's
 * notification-saved handling. A nested factory gets its dependencies injected and then builds the
 * model.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.data.network.exception.NotFoundServerException
import com.redmadrobot.domain.model.companies.CompanyDetailsInfo
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber

/**
 * Loads the company, its first offers and its first shop page together, and exposes each result as
 * a CompanyDetailsViewState through viewState.
 */
class CompanyDetailsViewModel(
    private val companyId: String,
    private val context: Context,
    private val companiesUseCase: CompaniesUseCase,
    private val shopsRepository: ShopRepository,
    private val regionsRepository: RegionRepository,
    notificationSavedUseCase: NotificationSavedUseCase,
    schedulersProvider: SchedulersProvider,
    offerUseCase: OfferUseCase,
    favouritesUseCase: FavouritesHolder,
    userUseCase: ProfileInteractor
) : BaseNotificationSavedPresenter(
    notificationSavedUseCase,
    offerUseCase,
    favouritesUseCase,
    userUseCase,
    schedulersProvider,
    context,
    context.getString(R.string.company_subscribed)
) {
    /**
     * Only this class can write the state. Observers see it through the read-only viewState.
     */
    private val mutableState = MutableLiveData<CompanyDetailsViewState>()
    val viewState: LiveData<CompanyDetailsViewState>
        get() = mutableState

    /**
     * Starts as Loading, so the first reduce call has a base state before any result arrives.
     */
    private var currentState: CompanyDetailsViewState = CompanyDetailsViewState(CompanyDetailsViewState.Status.Loading)

    init {
        subscribeNotificationSaved(StateStore.ViewState.LoadingState)

        // Every offer update from the use case goes to onOfferUpdated, and the subscription is
        // handed to disposeOnDestroy.
        offerUseCase.getOfferUpdates()
            .schedulersIoToMainFlowable(schedulersProvider)
            .subscribe { onOfferUpdated(it) }
            .disposeOnDestroy()
        // Loading starts at construction, so the view gets states without making any call of its
        // own.
        loadDetails()
    }

    /**
     * Each call builds a new chain with its own subscription and emits a Loading state first.
     */
    fun loadDetails() {
        // The region is read once per call, so the offers request and the shops request both use
        // the same region id.
        val regionId = regionsRepository.getSelectedRegionId()
        // zip emits only after all three Singles succeed and fails if any one fails. A failed
        // shops request therefore gives an Error state even when the company itself loaded.
        Single.zip(
            companiesUseCase.companiesRepository.getCompany(companyId),
            companiesUseCase.offersRepository.getOffers(regionId, 0, 6, listOf(companyId)).map(OffersInfoMapper.Page),
            companiesUseCase.shopsRepository.getShops(regionId, 0, null, companyId),
            CompanyDetailsCombiner
        )
            .toObservable()
            .map { companyAndOffersAndStores: CompanyDetailsInfo ->
                shopsRepository.savePage(companyAndOffersAndStores.shopPage)
                // Saving the shop page and updating offer states happen as side effects inside
                // map, before the Content state is built.
                updateOfferStates(companyAndOffersAndStores.offers)
                currentState.reduce(CompanyDetailsViewState.Status.Content(companyAndOffersAndStores))
            }
            .onErrorReturn { error ->
                Timber.tag("CompanyDetailsViewModel").e(error)
                // Errors become an Error state instead of ending the stream. The flag is true only
                // when the error is a NotFoundServerException.
                currentState.reduce(
                    CompanyDetailsViewState.Status.Error(
                        error, error is NotFoundServerException
                    )
                )
            }
            .startWith(currentState.reduce(CompanyDetailsViewState.Status.Loading))
            .schedulersIoToMainFlowable(schedulersProvider)
            .smartSubscribeFlowable(onNext = { newState: CompanyDetailsViewState ->
                currentState = newState
                mutableState.emit(newState)
            }, onError = { throwable: Throwable, _: String ->
                Timber.tag("CompanyDetailsViewModel").e(throwable)
            }, context = context)
            .disposeOnDestroy()
    }

    /**
     * The lateinit fields are filled by the app component's inject call at the start of create, so
     * nothing may read them before create runs.
     */
    class ViewModelFactory(private val companyId: String) : ViewModelProvider.NewInstanceFactory() {
        @Inject
        lateinit var context: Context
        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        @Inject
        lateinit var companiesUseCase: CompaniesUseCase

        @Inject
        lateinit var offerUseCase: OfferUseCase

        @Inject
        lateinit var favouritesUseCase: FavouritesHolder

        @Inject
        lateinit var userUseCase: ProfileInteractor

        @Inject
        lateinit var shopsRepository: ShopRepository

        @Inject
        lateinit var regionsRepository: RegionRepository

        @Inject
        lateinit var notificationSavedUseCase: NotificationSavedUseCase

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)
            // Returns a CompanyDetailsViewModel whatever modelClass is passed, and the cast
            // assumes the caller asked for that class.
            return CompanyDetailsViewModel(
                companyId = companyId,
                context = context,
                companiesUseCase = companiesUseCase,
                shopsRepository = shopsRepository,
                regionsRepository = regionsRepository,
                notificationSavedUseCase = notificationSavedUseCase,
                schedulersProvider = schedulersProvider,
                offerUseCase = offerUseCase,
                favouritesUseCase = favouritesUseCase,
                userUseCase = userUseCase,
            ) as T
        }
    }
}
