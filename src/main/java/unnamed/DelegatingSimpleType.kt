/*
 * Wraps a delegate type: a nullability change goes to the delegate, then this type's annotations
 * are put back on the result, while new annotations wrap this object in AnnotatedDelegate.
 */
package unnamed

abstract class DelegatingSimpleType(override val delegate: PassengerType) : DelegatingType() {
    override fun makeNullableAsSpecified(nullable: Boolean): QueryBuilder = withNullability(nullable)
    /**
     * Compares by reference, so only a different container object causes wrapping.
     */
    override fun replaceAnnotations(newAnnotations: AnnotationsContainer): QueryBuilder = if (newAnnotations !== annotations) AnnotatedDelegate(this, newAnnotations) else this

    /**
     * Returns this when nullability already matches, skipping the delegate call.
     */
    override fun withNullability(nullable: Boolean): PassengerType = if (nullable == isMarkedNullable) this else
        delegate.withNullability(nullable).replaceAnnotationsOnSimple(annotations)

    override fun replaceAnnotationsOnSimple(newAnnotations: AnnotationsContainer): PassengerType = if (newAnnotations !== annotations) AnnotatedDelegate(this, newAnnotations) else this

}
