/*
 * Drives the card-addition screen. Its behaviour is keyed on the ordinal of the
 * CardAdditionContext it was opened with. Setup logs an analytics event, picks the initial state
 * for that ordinal and listens to push params. Every state change goes through setState, which
 * keeps currentState in step with the observed LiveData. Action and back clicks read currentState
 * to choose between the tab router, which may be absent, and the root router.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.push.FeedPushParams
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class ScreenOpenViewModel(
    schedulersProvider: SchedulersProvider,
    val context: Context,
    private val router: Router?,
    private val rootRouter: ScreenResultRouter,
    val bindCardUseCase: CardDataProvider,
    val userUseCase: ProfileInteractor,
    val screenOpenContext: CardAdditionContext,
    private val deepLinkUseCase: PushSettingsController,
    notificationSavedUseCase: NotificationSavedUseCase
) : NotificationSavedViewModel(schedulersProvider, notificationSavedUseCase, screenOpenContext.screenNameResId?.let { context.getString(it) }) {

    // Private mutable source behind the public state.
    private val _state = MutableLiveData<CardAdditionViewState>()
    val state: LiveData<CardAdditionViewState> = _state
    // Synchronous copy of the last state, read by the click handlers.
    var currentState = CardAdditionViewState.DEFAULT

    init {
        // Logged on every creation, before any push arrives.
        onEvent(ScreenEvent.Card.AddRequested)
        // The initial state depends on how the screen was opened
        setState(
            when (screenOpenContext.ordinal) {
                // Registration ordinals 0 and 1 differ only in the subtitle. Ordinal 6 and any
                // above 8 fall through to DEFAULT.
                0 -> {
                    CardAdditionViewState.DEFAULT.copy(
                        isRegistrationFlow = true,
                        isBottomNavigationEnabled = true,
                        subtitleTextId = R.string.card_addition_nfc_card_subtitle
                    )
                }
                1 -> {
                    CardAdditionViewState.DEFAULT.copy(
                        isRegistrationFlow = true,
                        isBottomNavigationEnabled = true
                    )
                }
                // These ordinals disable back navigation and mark the card as not the first.
                2, 3, 4, 5 -> {
                    CardAdditionViewState.DEFAULT.copy(isBackNavigationEnabled = false, isFirstCard = false)
                }
                7, 8 -> {
                    CardAdditionViewState.DEFAULT.copy(
                        isRegistrationFlow = false,
                        isBottomNavigationEnabled = true,
                        isBackNavigationEnabled = false
                    )
                }
                else -> CardAdditionViewState.DEFAULT
            }
        )

        // Push params are delivered on the main scheduler.
        addDisposable(
            deepLinkUseCase.getPushParamsFlow()
                .schedulersIoToMainFlowable(schedulersProvider)
                .subscribe { handlePushData(it) }
        )
    }

    private fun onEvent(event: AnalyticsEvent) {
        AnalyticsTracker.tracker?.logEvent(event.name, event.params)
    }

    private fun handlePushData(pushParams: FeedPushParams?) {
        // A null push counts as not requesting a card, so only explicit add-card pushes log
        // AddRequested again.
        val addingCardRequired = pushParams?.isAddCardPush ?: false
        if (addingCardRequired) {
            onEvent(ScreenEvent.Card.AddRequested)
        }
    }

    // When logged in, it resets terms acceptance to false before running onAuthorized. Otherwise
    // it runs onNotAuthorized only if one was given.
    private fun checkAuthorized(onAuthorized: () -> Unit, onNotAuthorized: (() -> Unit)?) {
        if (userUseCase.isLoggedIn) {
            userUseCase.settingsRepository.setTermsAccepted(false)
            onAuthorized()
        } else {
            onNotAuthorized?.invoke()
        }
    }

    fun onActionClicked() {
        // For Idle and Loading, isFirstCard is checked first. A non-first card finishes the root
        // chain even in the registration flow.
        when (currentState.screenState) {
            CardAdditionViewState.ScreenState.Idle, CardAdditionViewState.ScreenState.Loading -> {
                if (currentState.isFirstCard == false) {
                    rootRouter.finishChain()
                } else if (currentState.isRegistrationFlow) {
                    rootRouter.exit()
                } else {
                    router?.exit()
                }
            }
            is CardAdditionViewState.ScreenState.Error -> {
                // An error is cleared by returning to Idle while keeping the other fields.
                setState(
                    currentState.copy(
                        screenState = CardAdditionViewState.ScreenState.Idle
                    )
                )
            }
            is CardAdditionViewState.ScreenState.Success -> {
                // Opened from the cards list or outside a tab (the root router), it returns there.
                if (screenOpenContext == ScreenName.CARDS || router == rootRouter) router?.exit() else router?.navigateTo("BANK_CARDS_SCREEN")
            }
        }
    }

    fun onBackClicked() {
        // Ordinals above 8 do nothing.
        when (screenOpenContext.ordinal) {
            0, 1 -> {
                rootRouter.navigateTo("PIN_CREATE_SCREEN", PinCreateArguments(PinCreateArguments.OpenContext.REGISTRATION))
            }

            // Here the auth check only resets terms for logged-in users. Exit happens either way.
            2, 3, 4, 5, 6, 8 -> {
                checkAuthorized({}, null)
                router?.exit()
            }
            7 -> {
                // Ordinal 7 leaves only when the user is logged in and the screen shows Success.
                // Otherwise back is ignored.
                checkAuthorized({
                               when (currentState.screenState) {
                                   CardAdditionViewState.ScreenState.Idle,
                                   CardAdditionViewState.ScreenState.Loading -> {}
                                   is CardAdditionViewState.ScreenState.Success -> {
                                       router?.exit()
                                   }
                                   is CardAdditionViewState.ScreenState.Error -> {}
                               }
                }, {})
            }
        }
    }

    // currentState is set before emitting, so observers and handlers both see the new value.
    fun setState(number: CardAdditionViewState) {
        this.currentState = number
        _state.emit(currentState)
    }

    class ScreenOpenViewModelFactory(
        private val router: Router?,
        private val screenOpenContext: CardAdditionContext
    ) : ViewModelProvider.NewInstanceFactory() {
        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        @Inject
        lateinit var context: Context

        @Inject
        lateinit var rootRouter: ScreenResultRouter

        @Inject
        lateinit var bindCardUseCase: CardDataProvider

        @Inject
        lateinit var userUseCase: ProfileInteractor

        @Inject
        lateinit var deepLinkUseCase: PushSettingsController

        @Inject
        lateinit var notificationSavedUseCase: NotificationSavedUseCase

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Fills the lateinit fields before they are read in the constructor call below.
            UserComponent.holder.get().inject(this)
            return ScreenOpenViewModel(
                schedulersProvider,
                context,
                // Outside a tab there is no tab router: the root router leaves the screen.
                router ?: rootRouter,
                rootRouter,
                bindCardUseCase,
                userUseCase,
                screenOpenContext,
                deepLinkUseCase,
                notificationSavedUseCase
            ) as T
        }
    }

    companion object {
        val ALLOWED_DIGITS = listOf('2', '3', '6')
    }

}
