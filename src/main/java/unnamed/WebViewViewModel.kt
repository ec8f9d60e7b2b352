/*
 * Holds the state behind a web page screen: the URL, its page index in a LiveData and an optional
 * router. On retry the URL is pushed again through the inherited searchQuery. The nested factory
 * injects a Context before it builds each instance, since the constructor reads a string from that
 * Context.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.terrakok.cicerone.Router
import javax.inject.Inject

class WebViewViewModel(
    index: Int,
    val url: String,
    val webViewScreenType: PurchaseType,
    val router: Router?,
    context: Context
) : BaseListViewModel(context.getString(2131886279)) {
    val indexLiveData = MutableLiveData<Int>().apply { emit(index) }

    /**
     * Retry after a page error loads the URL again.
     */
    fun onRetry() {
        searchQuery.emit(url)
    }

    class ViewModelFactory(
        private val index: Int,
        private val url: String,
        private val webViewScreenType: PurchaseType,
        private val router: Router?
    ) : ViewModelProvider.NewInstanceFactory() {
        @Inject
        lateinit var context: Context

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)
            @Suppress("UNCHECKED_CAST")
            return WebViewViewModel(index, url, webViewScreenType, router, context) as T
        }
    }
}
