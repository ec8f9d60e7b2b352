/*
 * Loads the about-screen links and exposes them as a load state for the view. Construction emits
 * Loading and at once starts loadAboutState. That call fetches URLs from the profile interactor's
 * policy repository and maps them to Content, or turns a failure into Error. Each resulting state
 * is stored in state and emitted to stateSubject on the main thread. The nested factory injects
 * its lateinit fields before every construction, and openUrl opens a chosen link in the router's
 * PDF screen.
 */
package unnamed

import android.content.Context
import android.util.Log
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.app.ui.pdfview.PdfViewParameters
import com.redmadrobot.domain.model.auth.Url
import ru.terrakok.cicerone.Router

class AboutViewModel(
    private val schedulersProvider: SchedulersProvider,
    private val context: Context,
    private val userUseCase: ProfileInteractor,
    val router: Router
) : BaseScreenViewModel(context.getString(R.string.about_app)) {

    val stateSubject = MutableLiveData<LoadState>()
    /**
     * Copy of the last emitted state so it can be read synchronously; only this class assigns it.
     */
    var state: LoadState = LoadState.Loading
        private set

    init {
        state = LoadState.Loading
        stateSubject.emit(state)
        loadAboutState()
    }

    class ViewModelFactory(private val router: Router) : ViewModelProvider.NewInstanceFactory() {
        lateinit var schedulersProvider: SchedulersProvider
        lateinit var context: Context
        lateinit var userUseCase: ProfileInteractor

        /**
         * inject has to run first, otherwise reading the lateinit fields on the next line throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)
            return AboutViewModel(schedulersProvider, context, userUseCase, router) as T
        }
    }

    private fun loadAboutState() {
        // The stream emits Loading first, then Content or Error. Each missing URL type falls back
        // to the matching Url constant, so an empty list still yields Content with three links.
        addDisposable(
            userUseCase
                .policyRepository
                .getUrls()
                .toObservable()
                .map { urls: List<Url> ->
                    LoadState.Content(
                        urls.firstOrNull { url -> url.type == Url.UrlType.PDN_POLICY }
                            ?: Url.mockPdnPolicy,
                        urls.firstOrNull { url -> url.type == Url.UrlType.OFFER }
                            ?: Url.mockOffer,
                        urls.firstOrNull { url -> url.type == Url.UrlType.LICENSE }
                            ?: Url.mockLicense
                    ) as LoadState
                }
                .startWith(LoadState.Loading)
                .onErrorReturn { throwable: Throwable -> LoadState.Error(throwable) }
                .schedulersIoToMainFlowable(schedulersProvider)
                .smartSubscribeFlowable(
                    { state ->
                        this.state = state
                        stateSubject.emit(state)
                    },
                    onError = { throwable: Throwable, errorText: String ->
                        Log.e("AboutViewModel", "$errorText, throwable: $throwable")
                        messageEvents.emit(OptionalValue(errorText))
                    }, context = context
                )
        )
    }

    /**
     * Runs the whole load again, so the view goes back through Loading before the new result.
     */
    fun retryAndFillRetryView() = loadAboutState()

    fun openUrl(url: String, @StringRes titleId: Int) {
        router.navigateTo("PDF_VIEW", PdfViewParameters(titleId, url, null))
    }
}
