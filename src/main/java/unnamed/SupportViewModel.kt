/*
 * View model for the support screen. It tracks the login flag for the view and reacts to chat
 * pushes. It routes to chat through the root router, to the FAQ web view through the screen
 * router, and builds the feedback email text. Subscriptions started here are disposed with the
 * view model. The nested factory injects dependencies before construction.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.app.ui.webview.WebViewInfo
import com.redmadrobot.app.ui.webview.WebViewParameters
import com.redmadrobot.domain.model.profile.FeedbackEmailFooterStrings
import com.redmadrobot.domain.model.push.FeedPushParams
import com.redmadrobot.domain.model.push.PushPayload
import ru.terrakok.cicerone.Router
import javax.inject.Inject

class SupportViewModel(
    private val schedulersProvider: SchedulersProvider,
    private val context: Context,
    private val userUseCase: ProfileInteractor,
    private val feedbackEmailUseCase: FeedbackEmailBuilder,
    val router: Router,
    private val rootRouter: ScreenResultRouter,
    private val deepLinkUseCase: PushSettingsController
) : BaseScreenViewModel(context.getString(R.string.side_menu_support)) {

    companion object

    /**
     * isSupreme starts from the current login state; the login subscription in init keeps it
     * updated afterwards.
     */
    private val mutableState = MutableLiveData(
        SupportViewState(
            isSupreme = userUseCase.isLoggedIn
        )
    )
    val state: LiveData<SupportViewState>
        get() = mutableState

    /**
     * Only openChatScreen changes this, to CHAT_SCREEN, so once chat has been opened every later
     * open replaces the screen.
     */
    var currentScreen: String = "SUPPORT_SCREEN"

    init {
        // One-shot tutorial: the flag is cleared before the event is emitted, so later instances
        // skip it.
        if (userUseCase.settingsRepository.needToShowSupportTutorial()) {
            userUseCase.settingsRepository.setNeedToShowSupportTutorial(false)
            mutableEvents.emit(EmailState.Cleared)
        }

        val disposable = userUseCase.observeLoggedIn()
            .schedulersIoToMainFlowable(schedulersProvider)
            .subscribe {
                // Copies the current state, so only isSupreme changes and other fields are kept.
                mutableState.postValue(mutableState.value?.copy(isSupreme = it))
            }
        disposable.disposeOnDestroy()

        val feedPushDisposable = deepLinkUseCase.getPushParamsFlow()
            .schedulersIoToMainFlowable(schedulersProvider)
            .subscribe { params ->
                if (params.isChatPush) {
                    // Chat pushes must carry a Data payload; any other payload throws
                    // ClassCastException here.
                    val data = params.payload as PushPayload.Data
                    openChatScreen(data.uri)
                    // Stores default params after handling, so the same chat push is not acted on
                    // again.
                    deepLinkUseCase.savePushParams(FeedPushParams())
                }
            }
        feedPushDisposable.disposeOnDestroy()
    }

    fun openChatScreen(uri: Uri?) {
        // Replacing instead of pushing keeps repeated chat opens from stacking. For example, two
        // chat pushes in a row give navigateTo and then replaceScreen.
        if (currentScreen == "CHAT_SCREEN") {
            rootRouter.replaceScreen("CHAT_SCREEN", uri)
        } else {
            rootRouter.navigateTo("CHAT_SCREEN", uri)
        }
        currentScreen = "CHAT_SCREEN"
    }

    /**
     * Loads the profile and emits the feedback email text built from it and the footer strings.
     */
    fun onEmailClick(footerStrings: FeedbackEmailFooterStrings) {
        // Errors from the fetch or the mapping are emitted as ErrorState; the subscription is
        // disposed with the view model.
        userUseCase.userRepository.fetchProfile()
            .map(FeedbackEmailMapper(feedbackEmailUseCase, footerStrings))
            .schedulersIoToMain(schedulersProvider)
            .subscribe(EmailTextHandler(this)) { mutableEvents.emit(ErrorState(it)) }
            .disposeOnDestroy()
    }

    fun requestOnlineChat() = openChatScreen(null)

    /**
     * Opens the FAQ inside the app (isActivity is false), with its title and URL taken from
     * resources.
     */
    fun requestFAQ() {
        router.navigateTo(
            "WEB_VIEW",
            WebViewInfo(WebViewParameters(R.string.support_faq_title, context.getString(R.string.support_faq_url), isActivity = false))
        )
    }

    fun appealCashback() = openChatScreen(null)

    class SupportViewModelFactory(private val router: Router) : ViewModelProvider.NewInstanceFactory() {

        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        @Inject
        lateinit var context: Context

        @Inject
        lateinit var userUseCase: ProfileInteractor

        @Inject
        lateinit var feedbackEmailUseCase: FeedbackEmailBuilder

        @Inject
        lateinit var deepLinkUseCase: PushSettingsController

        @Inject
        lateinit var rootRouter: ScreenResultRouter


        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)
            // The inject call above fills the lateinit fields, so it must run before this. The
            // unchecked cast returns a SupportViewModel whatever modelClass asks for.
            return SupportViewModel(
                schedulersProvider,
                context,
                userUseCase,
                feedbackEmailUseCase,
                router,
                rootRouter,
                deepLinkUseCase
            ) as T
        }
    }
}
