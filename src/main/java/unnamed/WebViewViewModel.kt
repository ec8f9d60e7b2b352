package unnamed

import android.content.Context
import javax.inject.Inject

class WebViewViewModel(
    index: Int,
    val url: String,
    val webViewScreenType: PurchaseType,
    private val router: Router,
    context: Context
) : BaseListViewModel(context.getString(2131886279)) {
    /**
     * The starting index is emitted at construction.
     */
    val indexLiveData = DataState<Int>().apply { emit(index) }

    class ViewModelFactory(
        private val index: Int,
        private val url: String,
        private val webViewScreenType: PurchaseType,
        private val router: Router
    ) : cl.d() {
        @Inject
        lateinit var context: Context

        override fun <T : bl?> a(modelClass: Class<T>): T {
            // Injection must come before the constructor call. Reading the lateinit context
            // earlier throws UninitializedPropertyAccessException.
            AppContextHolder.instance.component().screenComponent().screenInjector().inject(vm = this)
            @Suppress("UNCHECKED_CAST")
            return WebViewViewModel(index, url, webViewScreenType, router, context) as T
        }
    }
}
