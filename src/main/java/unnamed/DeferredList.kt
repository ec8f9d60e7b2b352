/*
 * Parameter list built from a compute function whose isEmpty returns false without running it.
 */
package unnamed

class DeferredList(
    storageManager: CacheFactory, compute: () -> List<JavaConstructorValueParameter>
) :
    LazyAnnotations(storageManager, compute) {
    override fun isEmpty() = false
}
