/*
 * Adapts a two-argument lambda to Function2 by forwarding both arguments unchanged.
 */
package unnamed

class BinaryFunctionDelegate(private val delegate: (Any?, Any?) -> Unit): Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        delegate(p1, p2)
    }
}
