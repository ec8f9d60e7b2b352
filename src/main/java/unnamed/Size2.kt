/*
 * Width and height pair whose string form reads Size rather than Size2.
 */
package unnamed

data class Size2(
    val width: Int,
    val height: Int
) {
    override fun toString(): String = "Size(width=$width, height=$height)"
}
