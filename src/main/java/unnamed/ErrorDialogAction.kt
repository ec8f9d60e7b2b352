/*
 * Zero-argument callback that sets the fragment's sticky state from the captured flags, checking
 * loading first, then error, and otherwise showing content.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ErrorDialogAction(
    val fragment: PrizesFragment,
    val isLoading: Boolean,
    val error: Throwable?
) : Lambda<Unit>(0), () -> Unit
{
    override operator fun invoke() {
        when {
            this.isLoading -> StickyStateUtils.showLoading(0, null, 3, this.fragment.stickyState)
            // The error item's action triggers loading more prizes from the fragment's view model.
            this.error != null ->
                this.fragment.stickyState.showError(PagingErrorItem(OnLoadMorePrizesFunction(PrizesFragment.requireViewModel(this.fragment))))
            else -> this.fragment.stickyState.showContent()
        }
    }
}
