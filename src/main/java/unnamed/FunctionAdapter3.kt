/*
 * Adapts a one-argument Kotlin function to the CipherFunction interface, returning its result.
 */
package unnamed

class FunctionAdapter3(private val function: (Any?) -> Any?) : CipherFunction {

    override fun apply(some: Any?): Any? {
        return this.function(some)
    }
}
