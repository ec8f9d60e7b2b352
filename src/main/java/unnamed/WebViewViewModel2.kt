/*
 * A view model that publishes web view parameters when the cashback check is clicked. Its nested
 * factory injects dependencies from the app component before constructing the view model.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.app.ui.webview.WebViewInfo
import com.redmadrobot.app.ui.webview.WebViewParameters
import ru.terrakok.cicerone.Router
import javax.inject.Inject

class WebViewViewModel2(
    val router: Router,
    val networkConfig: ServerConfigStore,
    val deviceInfoUseCase: DeviceInfoProvider,
    val refreshTokenUseCase: AuthTokenManager
) : BaseScreenViewModel() {

    val webViewInfoLiveData = Router2<WebViewInfo>()
    /**
     * Read once when the view model is created; clicks reuse this value rather than reading the
     * server config again.
     */
    val myLevelAddress = networkConfig.currentServer.myLevelAddress

    /** Opens the "my level" page in the web view. */
    fun onCheckCashbackClick() {
        webViewInfoLiveData.value = WebViewInfo(WebViewParameters(R.string.bank_promo_details_title, myLevelAddress))
    }

    class WebViewViewModelFactory(val router: Router) : ViewModelProvider.NewInstanceFactory() {

        @Inject
        lateinit var networkConfig: ServerConfigStore

        @Inject
        lateinit var deviceInfoUseCase: DeviceInfoProvider

        @Inject
        lateinit var refreshTokenUseCase: AuthTokenManager

        /**
         * Each create call first injects this factory from the app component, which fills the
         * lateinit fields it then passes to the constructor.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)
            // The cast to T is unchecked and only holds when modelClass is this view model's
            // class.
            return WebViewViewModel2(router, networkConfig, deviceInfoUseCase, refreshTokenUseCase) as T
        }
    }
}
