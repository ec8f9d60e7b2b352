/*
 * Sets the paging footer on fragment.disposables2 from the three fields. Retryable shows loading,
 * and a non-retryable error shows an error item holding a LoadMoreTransactionsAction2 for the
 * fragment's view model. Otherwise the footer is removed.
 */
package unnamed

class ShowResultDialogAction(
    val fragment: BaseCashbackFragmentImpl,
    val isRetryable: Boolean,
    val error: Throwable?
) : () -> Unit {
    override fun invoke() {
        // isRetryable takes precedence even when error is also set.
        if (isRetryable) {
            PagingFooters.showLoading(0, null, 3, fragment.disposables2)
        } else {
            if (error != null) {
                fragment.disposables2.setFooter(
                    PagingErrorItem(
                        LoadMoreTransactionsAction2(
                            fragment.viewModel
                        )
                    )
                )
            } else
                fragment.disposables2.removeFooter()
        }
    }
}
