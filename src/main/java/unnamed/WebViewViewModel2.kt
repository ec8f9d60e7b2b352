package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.app.ui.webview.WebViewInfo
import javax.inject.Inject

class WebViewViewModel2(
    val router: Router,
    val networkConfig: ServerConfigStore,
    val deviceInfoUseCase: DeviceInfoProvider,
    val refreshTokenUseCase: AuthTokenManager
) : BaseScreenViewModel() {

    val webViewInfoLiveData = Router2<WebViewInfo>()
    /**
     * Read once at construction, so later server changes are not seen here.
     */
    val myLevelAddress = networkConfig.currentServer.myLevelAddress

    class WebViewViewModelFactory(val router: Router) : ViewModelProvider.NewInstanceFactory() {

        @Inject
        lateinit var networkConfig: ServerConfigStore

        @Inject
        lateinit var deviceInfoUseCase: DeviceInfoProvider

        @Inject
        lateinit var refreshTokenUseCase: AuthTokenManager

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            (App.component.getScreenComponent().injector.create() as WebViewFactoryInjector).injectSettingsModule(this)
            // The cast is unchecked. It holds only when modelClass is WebViewViewModel2.
            return WebViewViewModel2(router, networkConfig, deviceInfoUseCase, refreshTokenUseCase) as T
        }
    }
}
