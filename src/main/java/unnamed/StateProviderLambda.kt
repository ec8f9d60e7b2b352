/*
 * A function that ignores its argument and always returns the captured source.
 */
package unnamed

class StateProviderLambda(private val source: AbstractKotlinType) : Function1<Any, Any> {
    override fun invoke(it: Any): Any {
        return source
    }

}
