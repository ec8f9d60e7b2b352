/*
 * Renders a class id wrapped in one kotlin/Array< > layer per dimension, e.g. 2 gives
 * kotlin/Array<kotlin/Array<id>>.
 */
package unnamed

internal data class ArrayClassId(private val classId: ClassId, private val dimensions: Int) {

    override fun toString() = buildString {
        repeat(dimensions) { append("kotlin/Array<") }
        append(classId)
        repeat(dimensions) { append(">") }
    }
}
