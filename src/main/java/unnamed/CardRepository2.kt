/*
 * Combines item store ownership and sourcing with creating a named ItemStore.
 */
package unnamed

interface CardRepository2 : ItemStoreOwner, ItemStoreSource {
	fun createItemStore(name: String): ItemStore
}
