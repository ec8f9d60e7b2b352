/*
 * Builds an abstract interface class descriptor named ClassOwner.CLASS_NAME, with the module's
 * built-in Any type as its only supertype. The descriptor lives in the container that the owner's
 * containerFactory makes for its module. A new descriptor is created on each invoke.
 */
package unnamed

class ClassDescriptorLazy(private val clzListOwner: ClassOwner, private val storageManager: CacheFactory) :
    Function0<LazyClassDescriptorImpl> {
    override fun invoke(): LazyClassDescriptorImpl {
        val clzList = clzListOwner.containerFactory.invoke(clzListOwner.module)

        val dummyParentDescriptor = LazyClassDescriptorImpl(
            clzList, ClassOwner.CLASS_NAME, Modality.ABSTRACT, ClassKind.INTERFACE,
            listOf(clzListOwner.module.builtIns().anyType()), SourceElement.NO_SOURCE, false, storageManager
        )
        // The descriptor gets its CloneMethodScope, an empty set and null before it is returned,
        // so callers never see it uninitialized.
        dummyParentDescriptor.initialize(CloneMethodScope(storageManager, dummyParentDescriptor), emptySet(), null)
        return dummyParentDescriptor
    }
}
