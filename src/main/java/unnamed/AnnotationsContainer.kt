/*
 * Defines an iterable collection of SourceElement annotations with lookup by QualifiedInstance,
 * plus a shared empty instance and a factory that selects it for empty lists.
 */
package unnamed

interface AnnotationsContainer : Iterable<SourceElement> {
    fun hasAnnotation(fqName: QualifiedInstance): Boolean
    fun findAnnotation(fqName: QualifiedInstance): SourceElement?
    fun isEmpty(): Boolean

    companion object {
        val EMPTY: AnnotationsContainer = object : AnnotationsContainer {
            override fun hasAnnotation(fqName: QualifiedInstance) = DateParser.hasAnnotation(this, fqName)
            override fun iterator(): Iterator<SourceElement> = emptyList<SourceElement>().iterator()
            override fun findAnnotation(fqName: QualifiedInstance): SourceElement? = null
            override fun isEmpty(): Boolean = true
            override fun toString(): String = "EMPTY"
        }

        fun of(annotations: List<SourceElement>): AnnotationsContainer {
            // An empty input list always yields the shared EMPTY object rather than a new
            // AnnotationList.
            return if (annotations.isEmpty()) EMPTY else AnnotationList(annotations)
        }
    }
}
