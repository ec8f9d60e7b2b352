package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull to refresh on the Mir Pass list reloads it.
 */
class RefreshListener(private val screen: MirPassListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        screen.viewModel.load(MirPassListViewModel.LoadType.REFRESH)
    }
}
