/*
 * Holds an array and, on each invoke, returns zf5.L2 applied to it.
 */
package unnamed

internal class ArrayListSupplier(private val values: Array<out Any?>) : Function0<Any?> {
    override fun invoke(): Any? {
        return zf5.L2(values)
    }
}
