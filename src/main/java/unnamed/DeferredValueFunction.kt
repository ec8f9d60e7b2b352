/*
 * Defers resolving the source's target within the owner context until invoked.
 */
package unnamed

internal class DeferredValueFunction(private val owner: JavaTypeParameterContext, private val source: TypeSource) :
    Function0<Any?> {

    override fun invoke(): Any? {
        return resolveInContext(owner, source.getTarget())
    }
}
