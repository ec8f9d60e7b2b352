/*
 * Read-only lookup from ListItemModel keys to nullable TypeProjection values, plus a fixed flag.
 * isEmpty and find defer to the map, so find returns null both for a missing key and for a key
 * mapped to null.
 */
package unnamed

class KeyedValueMap(
    val values: Map<ListItemModel, TypeProjection?>,
    val flagged: Boolean
) : KeyedValueMapBase() {

    override fun isFlagged(): Boolean {
        return flagged
    }



    override fun isEmpty(): Boolean {
        return values.isEmpty()
    }



    override fun find(key: ListItemModel): TypeProjection? {
        return values.get(key)
    }
}
