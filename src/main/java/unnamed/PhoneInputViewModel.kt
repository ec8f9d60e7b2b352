/*
 * Holds the phone screen's state. contentState keeps the last Error state, which carries the
 * phone, the button flag and the policy links, so the screen can return to it after Idle. The
 * policy links load once, at creation, and are merged into that content state.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.auth.Url
import javax.inject.Inject

/**
 * Phone input: the typed phone, the policy links under it and the code request state. The request
 * itself is started by the screen.
 */
class PhoneInputViewModel(
    val schedulersProvider: SchedulersProvider,
    val context: Context,
    val router: ScreenResultRouter,
    val authUseCase: AuthUseCase,
    val serverManager: ServerConfigStore,
    phone: String?
) : BaseViewModel(context.getString(R.string.phone_input_title)) {

    val mutableState = MutableLiveData<PhoneInputViewState>()
    val stateData: LiveData<PhoneInputViewState> = mutableState
    val stateLiveData = messageEvents
    val singleEventLiveData = events

    /** The last content state, kept while Idle is shown. */
    var contentState = PhoneInputViewState.Error(phone = phone.orEmpty())
        private set

    /**
     * Assigning an Error also refreshes contentState; assigning Idle leaves contentState as it
     * was.
     */
    var currentState: PhoneInputViewState = contentState
        set(value) {
            field = value
            if (value is PhoneInputViewState.Error) contentState = value
        }

    /**
     * The links are merged into contentState as it stands when they arrive, so a phone typed in
     * the meantime is kept.
     */
    init {
        // Without the server's links the built-in ones are shown, not clickable.
        addDisposable(
            authUseCase.policyRepository.getUrls()
                .map { PhoneInputViewState.Content(it, true) }
                .onErrorReturnItem(PhoneInputViewState.Content(listOf(Url.mockOffer, Url.mockPdnPolicy, Url.mockLicense), false))
                .schedulersIoToMainSingleAlt(schedulersProvider)
                .subscribe { content -> WatchStateObserver(this)(contentState.copy(content = content)) }
        )
    }

    /**
     * The phone comes through the constructor and the other dependencies by field injection.
     * Injection happens inside create, so the fields are set before the view model is built.
     */
    class Factory(private val phone: String?) : ViewModelProvider.NewInstanceFactory() {
        @Inject lateinit var schedulersProvider: SchedulersProvider
        @Inject lateinit var context: Context
        @Inject lateinit var router: ScreenResultRouter
        @Inject lateinit var authUseCase: AuthUseCase
        @Inject lateinit var serverManager: ServerConfigStore

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            AuthComponent.holder.get().inject(this)
            return PhoneInputViewModel(schedulersProvider, context, router, authUseCase, serverManager, phone) as T
        }
    }
}
