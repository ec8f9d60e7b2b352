/*
 * Contract for an item that exposes a text label and a Position.
 */
package unnamed

interface PositionedItem {
    fun getLabel(): String

    val position: Position
}
