/*
 * Runnable that pushes a fixed list into the target live data when run.
 */
package unnamed

internal class ListUpdateRunnable(private val target: ItemsLiveData, private val items: List<*>) : Runnable {

	override fun run() {
		target.updateItems(items)
	}
}
