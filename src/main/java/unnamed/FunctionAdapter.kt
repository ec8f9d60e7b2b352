/*
 * Adapts a one-argument Kotlin function to the CipherFunction interface by delegation.
 */
package unnamed

class FunctionAdapter(val function: Function1<Any, Any>) : CipherFunction {
    override fun apply(o: Any): Any {
        return function.invoke(o)
    }
}
