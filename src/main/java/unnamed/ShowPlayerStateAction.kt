/*
 * Updates the game history list footer from a game state.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ShowPlayerStateAction(val fragment: GameHistoryFragment, val state: GameState2) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Loading is checked first, so a state that is loading and has an error still shows the
        // loading footer.
        when {
            state.isLoading -> fragment.itemAdapter.showLoading()
            state.error != null -> fragment.itemAdapter.showFooter(PagingErrorItem(LoadMoreHistoryAction(fragment.viewModel)))
            else -> fragment.itemAdapter.hideFooter()
        }
    }
}
