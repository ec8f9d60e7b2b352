/*
 * A package fragment for a module and name that holds no members.
 */
package unnamed

class EmptyPackageFragment(module: ModuleDescriptor, fqName: FqName) : PackageFragmentDescriptorImpl(module, fqName) {
    override fun getMemberScope(): MemberScope = MemberScope.Empty
}
