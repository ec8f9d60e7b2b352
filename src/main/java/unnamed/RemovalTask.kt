/*
 * Runnable that removes item.items from the fragment's clickListeners when it runs.
 */
package unnamed

class RemovalTask(private val presenter: CashbackDetailsFragment, private val item: ItemsHolder) : Runnable {

    override fun run() {
        presenter.clickListeners.remove(item.items)
    }
}
