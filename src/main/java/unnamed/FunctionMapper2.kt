/*
 * Adapts a Kotlin function to CipherFunction by calling it on each input.
 */
package unnamed

class FunctionMapper2(private val function: (Any?) -> Any?) : CipherFunction {
    override fun apply(t: Any?): Any? {
        return function.invoke(t)
    }
}
