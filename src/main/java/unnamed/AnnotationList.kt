/*
 * Wraps a list of so6 annotations as a container: lookups go through Utils with this wrapper,
 * while emptiness, iteration and text come from the list.
 */
package unnamed

class AnnotationList(private val annotations: List<so6>) : AnnotationsContainer, Iterable<so6> {
    override fun hasAnnotation(fqName: QualifiedInstance): Boolean = Utils.hasAnnotation(this, fqName)

    override fun isEmpty(): Boolean
        = annotations.isEmpty()

    override fun iterator(): Iterator<so6> {
        return annotations.iterator()
    }

    override fun findAnnotation(fqName: QualifiedInstance): so6? {
        return Utils.findAnnotation(this, fqName)
    }

    override fun toString(): String {
        return annotations.toString()
    }
}
