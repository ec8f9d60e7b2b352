/*
 * Forwards every load state to the view model's result events. On Android 6.0 (API 23) only, it
 * also re-emits the WebViewViewModel url as a search query after a LOADED state, and only once.
 */
package unnamed

import android.os.Build

class LoadStateListener(private val viewModel: BaseListViewModel) : LoadStateListener2 {
    override fun onLoadStateChanged(state: LoadStateListener2.LoadState) {
        viewModel.resultEvents.emit(state)
        if (state == LoadStateListener2.LoadState.LOADED && !viewModel.isRefreshing && Build.VERSION.SDK_INT == 23) {
            // Setting isRefreshing before the emit stops later LOADED states from repeating it.
            viewModel.isRefreshing = true
            viewModel.searchQuery.emit((viewModel as WebViewViewModel).url)
        }
    }
}
