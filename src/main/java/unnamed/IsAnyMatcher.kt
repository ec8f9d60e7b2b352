/*
 * Predicate that returns true only when the descriptor is a vm6 and nl6.c accepts it with nl6.k.a.
 */
package unnamed

object IsAnyMatcher : (bn6) -> Boolean {
    override fun invoke(annotationDescriptor: bn6): Boolean {
        if (annotationDescriptor is vm6) {
            if (nl6.c(annotationDescriptor, nl6.k.a)) {
                return true
            }
        }
        return false
    }
}
