/*
 * Callback that adds every item it receives to the given collection.
 */
package unnamed

class CollectItemAction(
	private val collection: ItemCollection
) : Function1<Any, Unit> {
	override fun invoke(item: Any) {
		collection.add(
			item
		)
	}
}
