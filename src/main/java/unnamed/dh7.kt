/*
 * Holds two shared ui7 instances, each built from a fixed string.
 */
package unnamed

object dh7 {

    @JvmField
    val a = ui7("REMOVED_TASK")

    @JvmField
    val b = ui7("CLOSED_EMPTY")
}
