/*
 * Shared String callback that ignores its argument and does nothing.
 */
package unnamed

object IgnoringStringAction : (String) -> Unit {
    override fun invoke(value: String) {

    }
}
