/*
 * Returns the first built-in fragment in the module's KOTLIN_FQ_NAME package, or null if none
 * exists.
 */
package unnamed

object PackageFragmentFinder : Function1<ReflectModule, BuiltInFragment?> {
    override fun invoke(module: ReflectModule): BuiltInFragment? {
        val packageDescriptor = module.getPackage(BuiltInDescriptorFactory.KOTLIN_FQ_NAME).fragments()
        return packageDescriptor.filterIsInstance<BuiltInFragment>().firstOrNull()
    }
}
