/*
 * Declares a factory for a package fragment provider and finds one implementation at runtime
 * through ServiceLoader, using this interface's own class loader.
 */
package unnamed

import java.util.ServiceLoader

interface BuiltInsLoader {
    fun createPackageFragmentProvider(
	storageManager: CacheFactory, module: ModuleDescriptor, packageFqNames: Iterable<StoreAccessor>,
	features: DescriptorFilter, nameResolver: ClassMembersProvider, fromModuleDependencies: Boolean
    ): RelationSource

    companion object {
	/**
	 * With PUBLICATION mode, several threads may run the lookup at once, but all of them then see
	 * the same first stored result.
	 */
	val lazyLoader: Lazy<BuiltInsLoader> = lazy(LazyThreadSafetyMode.PUBLICATION) {
	    val services = ServiceLoader.load(
		BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader
	    )
	    var result: BuiltInsLoader? = null
	    // Only the first registered implementation is taken, and any others are ignored.
	    for (loader in services) {
		result = loader
		break
	    }
	    // If no implementation is registered, the first access to lazyLoader throws this
	    // exception.
	    result ?: throw IllegalStateException(
		"No BuiltInsLoader implementation was found. " +
			"Please ensure that the META-INF/services/ is not stripped from your application " +
			"and that the Java virtual machine is not running under a security manager"
	    )
	}
    }
}
