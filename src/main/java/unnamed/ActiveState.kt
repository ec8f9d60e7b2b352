/*
 * A singleton state marker whose string form is the word Active.
 */
package unnamed

object ActiveState : StateMarker {
    override fun toString(): String = "Active"
}
