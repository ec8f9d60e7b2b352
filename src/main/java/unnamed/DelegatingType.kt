/*
 * Base for types that forward all queries (constructor, arguments, nullability, member scope,
 * annotations) to delegate. Refinement keeps the wrapper: the delegate is refined and the subclass
 * rewraps the result through createRefinedType. A subclass therefore supplies only the delegate
 * and that factory.
 */
package unnamed

abstract class DelegatingType : PassengerType() {
    override fun refineSimpleType(kotlinTypeRefiner: SupertypeLoader): AbstractKotlinType {
        return refineWith(kotlinTypeRefiner)
    }

    override fun refineUnwrappedType(kotlinTypeRefiner: SupertypeLoader): QueryBuilder {
        return refineWith(kotlinTypeRefiner)
    }

    /**
     * Both refine overrides route here; the delegate is refined with kotlinTypeRefiner and the
     * result wrapped through createRefinedType.
     */
    open fun refineWith(kotlinTypeRefiner: SupertypeLoader): PassengerType {
        // The cast requires the delegate's refined result to be a PassengerType; any other result
        // throws ClassCastException.
        val type = delegate.refineSimpleType(kotlinTypeRefiner) as PassengerType
        return createRefinedType(type)
    }

    protected abstract val delegate: PassengerType

    protected abstract fun createRefinedType(type: PassengerType): DelegatingType

    override fun getConstructor() = delegate.constructor

    override fun getArguments() = delegate.arguments

    override fun isMarkedNullable() = delegate.isMarkedNullable

    override fun getMemberScope() = delegate.memberScope

    override fun getAnnotations() = delegate.annotations
}
