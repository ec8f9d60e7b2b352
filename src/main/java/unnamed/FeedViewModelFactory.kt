/*
 * Builds FeedViewModel for a ViewModelProvider. The router comes through the constructor, and
 * every other dependency is injected into this factory's fields from AppComponent when create
 * runs. create then passes them all by name to the FeedViewModel constructor.
 */
package unnamed

import ru.terrakok.cicerone.Router
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class FeedViewModelFactory(
    private val router: Router
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * These fields stay uninitialised until create runs the injection; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var schedulersProvider: SchedulersProvider

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var userUseCase: ProfileInteractor

    @Inject
    lateinit var offerUseCase: OfferUseCase

    @Inject
    lateinit var favouritesUseCase: FavouritesHolder

    @Inject
    lateinit var promoAvailabilityUseCase: PromoAvailabilityUseCase

    @Inject
    lateinit var regionsRepository: RegionRepository

    @Inject
    lateinit var cashbackUseCase: CashbackLoader

    @Inject
    lateinit var mirPassUseCase: MirPassDigestInteractor

    @Inject
    lateinit var deepLinkUseCase: PushSettingsController

    @Inject
    lateinit var cardsRepository: CardRepository

    @Inject
    lateinit var digestUseCase: DigestInteractor

    @Inject
    lateinit var bannersUseCase: BannersController

    @Inject
    lateinit var gameUseCase: GameInfoSource

    @Inject
    lateinit var pushUseCase: PushUseCase

    @Inject
    lateinit var notificationSavedUseCase: NotificationSavedUseCase

    @Inject
    lateinit var rootRouter: ScreenResultRouter

    /**
     * Injection runs on every call and refills the fields before they are used. modelClass is not
     * checked: a FeedViewModel is always returned with an unchecked cast to T, so a mismatch
     * surfaces only where the caller uses the result as its own class.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        (Injector.componentHolder.get() as AppComponent).inject(this)
        return FeedViewModel(
            schedulersProvider = schedulersProvider,
            context = context,
            userUseCase = userUseCase,
            offerUseCase = offerUseCase,
            favouritesUseCase = favouritesUseCase,
            promoAvailabilityUseCase = promoAvailabilityUseCase,
            regionsRepository = regionsRepository,
            cashbackUseCase = cashbackUseCase,
            mirPassUseCase = mirPassUseCase,
            deepLinkUseCase = deepLinkUseCase,
            cardsRepository = cardsRepository,
            digestUseCase = digestUseCase,
            bannersUseCase = bannersUseCase,
            gameUseCase = gameUseCase,
            pushUseCase = pushUseCase,
            notificationSavedUseCase = notificationSavedUseCase,
            router = router,
            rootRouter = rootRouter,
        ) as T
    }
}
