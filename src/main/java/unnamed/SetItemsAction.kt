/*
 * A deferred call that hands the captured item list to the presenter.
 */
package unnamed

class SetItemsAction(
    private val presenter: ItemsLiveData, private val items: List<BaseViewModel.BaseItem>
) : () -> Unit {
    override fun invoke() {
        presenter.setItems(items)
    }
}
