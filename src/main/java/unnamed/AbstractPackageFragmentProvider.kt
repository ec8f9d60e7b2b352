/*
 * Serves package fragments by qualified name: the finder opens a stream, a deserialized fragment
 * is built from it, initialized and memoized, so repeated lookups reuse it. findRelated returns
 * that fragment or an empty list; findMatching always returns an empty list.
 */
package unnamed

abstract class AbstractPackageFragmentProvider(
    private val storageManager: CacheFactory,
    private val finder: InputStreamProvider2,
    private val moduleDescriptor: ModuleDescriptor
) : RelationSource {
    /**
     * Must be assigned before the first findRelated call, because the cache passes it to
     * initialize on each new fragment; otherwise the lateinit access throws.
     */
    lateinit var components: PackageFragmentComponents

    private val packageFragmentCache = storageManager.createNullableMemoizedFunction { fqName: QualifiedInstance ->
        finder.openStream(fqName)?.let { stream ->
            DeserializedPackageFragment.create(fqName, storageManager, moduleDescriptor, stream, false).also {
                it.initialize(components)
            }
        }
    }

    override fun findMatching(
        fqName: QualifiedInstance,
        nameFilter: (Name) -> Boolean
    ): Collection<QualifiedInstance> = emptyList<QualifiedInstance>()

    override fun findRelated(
        fqName: QualifiedInstance,
    ): List<DigestStateSource> = listOfNotNull(packageFragmentCache(fqName))
}
