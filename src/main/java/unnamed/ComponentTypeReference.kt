/*
 * Callable reference to Class.getComponentType with arity 1, giving the element class of an array
 * class and null for any other class.
 */
package unnamed

internal object ComponentTypeReference : FunctionReferenceImpl(1, Class::class.java, "getComponentType", "getComponentType()Ljava/lang/Class;", 0),
        (Class<*>) -> Class<*>? {
    override operator fun invoke(p1: Class<*>): Class<*>? = p1.getComponentType()
}
