/*
 * Runnable that gives the captured list to the owner's adapter through updateItems.
 */
package unnamed

internal class ListDispatchTask(
    private val owner: CategoriesItem,
    private val items: List<*>
) : Runnable {

    override fun run() = owner.adapter.updateItems(items)
}
