/*
 * Converts a RawItem into a MappedItem subtype, or null when map yields none.
 */
package unnamed

interface ItemMapper<out T : MappedItem> {
    fun map(raw: RawItem): T?
}
