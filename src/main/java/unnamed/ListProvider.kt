/*
 * Zero-argument function that returns the very list it was built with on every call, without
 * copying.
 */
package unnamed

public class ListProvider(private val items: List<Any?>) : Function0<List<Any?>> {
    override fun invoke(): List<Any?> {
        return items
    }
}
