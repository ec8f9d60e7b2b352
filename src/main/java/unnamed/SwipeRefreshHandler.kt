package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class SwipeRefreshHandler(
        private val screen: SwipeRefreshScreen
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // Pull-to-refresh only puts the view model into loading; nothing is fetched here.
        screen.viewModel.setLoading(true)
    }
}
