/*
 * Abstract type that holds a lower and an upper bound and returns them as its bounds. Arguments,
 * declaration, nullability, annotations and member scope are all read from delegate. toString
 * renders through the debug renderer's renderFlexibleType. isSubtypeOf returns false for every
 * type passed in.
 */
package unnamed

abstract class FlexibleType(private val lowerBound: PassengerType, private val upperBound: PassengerType) :
    QueryBuilder(null), KotlinTypeProvider, ValidationRule {

    override fun getLowerBound(): FlexibleTypeInfo = lowerBound
    override fun getUpperBound(): FlexibleTypeInfo = upperBound
    override fun getArguments(): List<TypeProjection> = delegate.arguments
    override fun getDeclaration(): ListItemModel = delegate.declaration
    override fun isMarkedNullable(): Boolean = delegate.isMarkedNullable
    override fun getAnnotations(): AnnotationsContainer = delegate.annotations
    override fun getMemberScope(): MemberScope = delegate.memberScope

    override fun toString(): String = DescriptionRenderer.DEBUG_RENDERER.renderFlexibleType(this)

    override fun isSubtypeOf(type: FlexibleTypeInfo): Boolean = false

    abstract fun getDelegate(): PassengerType

    abstract fun renderType(renderer: DescriptionRenderer, options: RenderOptionsBuilder): String

}
