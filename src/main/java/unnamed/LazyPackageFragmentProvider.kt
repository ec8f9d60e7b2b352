/*
 * Resolves Java packages through the component finder and caches one lazy package fragment per
 * qualified name, so repeated lookups reuse the same fragment. An unknown package yields no
 * fragment, an empty sub-package list and an empty related list.
 */
package unnamed

internal class LazyPackageFragmentProvider(components: JavaComponents) : RelationSource {
    private val context: JavaTypeParameterContext = JavaTypeParameterContext(components, TypeParamResolver.NullTypeParameterResolver, ValueHolder2(null))
    private val packageFragments: KeyValueStore<QualifiedInstance, LazyJavaPackageFragment?>
    fun getOrCreatePackageFragment(fqName: QualifiedInstance): LazyJavaPackageFragment? {
        val javaPackage = context.components.finder.findPackage(fqName)
        return if (javaPackage != null) {
            // Only packages the finder returns are cached, so a missing package is searched for
            // again on every call.
            packageFragments.computeIfAbsent(fqName) { LazyJavaPackageFragment(context, javaPackage) }
        } else null
    }

    override fun findMatching(
        fqName: QualifiedInstance,
        nameFilter: Function1<Name, Boolean>
    ): Collection<QualifiedInstance> {
        val lv = getOrCreatePackageFragment(fqName)
        return if (lv != null) lv.subPackages() else null
            ?: emptyList()
    }

    override fun findRelated(fqName: QualifiedInstance): List<LazyJavaPackageFragment> {
        return listOfNotNull(getOrCreatePackageFragment(fqName))
    }

    init {
        packageFragments = context.components.storageManager.createCacheWithNotNullValues()
    }
}
