/*
 * Forwards each pull-to-refresh gesture to the rewards view model as loadCashback(true).
 */
package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class SwipeRefreshHandler(
        private val screen: RewardsFragment2
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // Pull-to-refresh reloads every section.
        screen.viewModel.loadCashback(true)
    }
}
