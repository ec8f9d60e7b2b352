/*
 * Holds ten int slots plus a bit mask of which slots were set, so a stored zero differs from an
 * unset slot; mergeFrom copies only the other's set slots through setValue.
 */
package unnamed

class BitmaskSparseArray {

    // Bit i is set when values[i] holds a value
    var mask: Int = 0

    val values = IntArray(10)

    @Suppress("ReplaceWithOperatorAssignment")
    fun setValue(valueId: Int, value: Int): BitmaskSparseArray {
        // Out-of-range ids, negatives included, are ignored and still return this for chaining.
        if (valueId < 0 || valueId >= values.size) {
            return this
        }
        mask = mask or (1 shl valueId)
        values[valueId] = value
        return this
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun mergeFrom(other: BitmaskSparseArray) {
        for (index in values.indices) {
            if ((other.mask and (1 shl index)) != 0) {
                setValue(
                    valueId = index,
                    value = other.values[index]
                )
            }
        }
    }

    // 65535 when index 7 is unset
    val valueAt7: Int
        get() = if ((mask and (1 shl 7)) != 0) {
            values[7]
        } else {
            65535
        }
}
