/*
 * Wraps a PassengerType with a fixed annotations container, and rebuilding over a new delegate
 * keeps those same annotations.
 */
package unnamed

class AnnotatedDelegate(
        delegate: PassengerType,
        val annotations: AnnotationsContainer
) : g97(delegate) {
    override fun o(): AnnotationsContainer = annotations

    override fun createRefinedType(delegate: PassengerType): DelegatingType
            = AnnotatedDelegate(delegate, annotations)
}
