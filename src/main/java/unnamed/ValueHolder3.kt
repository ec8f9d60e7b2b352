/*
 * A read-only holder of a non-null value, with error, empty and ready flags plus a title and a
 * message.
 */
package unnamed

internal interface ValueHolder3<out T : Any> : Checkable, Titled, Messaged {
    override val message: String
    override val title: String

    val value: T
    val isError: Boolean
    val isEmpty: Boolean
    val isReady: Boolean
}
