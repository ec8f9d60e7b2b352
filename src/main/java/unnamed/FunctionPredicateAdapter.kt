/*
 * Wraps a Kotlin lambda so it can be passed where an n46 is expected; apply only invokes the
 * lambda.
 */
package unnamed

class FunctionPredicateAdapter(private val function: (Any?) -> Any?) : n46<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        return function.invoke(t)
    }
}
