/*
 * Two-argument function on annotation descriptors that returns false for every pair.
 */
package unnamed

object AlwaysFalseBiPredicate : Function2<AnnotationDescriptor, AnnotationDescriptor, Boolean> {
    override fun invoke(p1: AnnotationDescriptor, p2: AnnotationDescriptor): Boolean = false
}
