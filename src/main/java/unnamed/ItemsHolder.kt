/*
 * Wraps the list of adapter items, which is empty by default.
 */
package unnamed

class ItemsHolder(val items: List<AdapterItem> = emptyList())
