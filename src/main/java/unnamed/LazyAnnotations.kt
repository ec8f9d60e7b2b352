/*
 * Annotation container whose list comes from the storage manager's lazyValue delegate instead of
 * being built in the constructor; lookups go to Utils with this container.
 */
package unnamed

class LazyAnnotations(storageManager: CacheFactory, compute: () -> List<so6>) : AnnotationsContainer {

	private val annotations: List<so6> by storageManager.lazyValue(compute)

	override fun iterator() = annotations.iterator()

	override fun isEmpty() = annotations.isEmpty()

	override fun findAnnotation(fqName: QualifiedInstance) = Utils.findAnnotation(this, fqName)

	override fun hasAnnotation(fqName: QualifiedInstance) = Utils.hasAnnotation(this, fqName)
}
