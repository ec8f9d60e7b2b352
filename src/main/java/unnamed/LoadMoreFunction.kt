/*
 * Function object that, when invoked, reads the items of the view model's notifications cache data
 * source.
 */
package unnamed

class LoadMoreFunction(
    private val viewModel: NotificationsViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.notificationsCache.dataSource.items
    }
}
