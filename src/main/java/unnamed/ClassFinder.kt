/*
 * Looks up class data by searching the package fragments related to the class's package.
 */
package unnamed

class ClassFinder(private val packageFragmentProvider: RelationSource) : ClassDataSource {
    override fun findClass(classId: ClassId): ClassData? {
        for (fragment in this.packageFragmentProvider.findRelated(classId.packageFqName)) {
            // Fragments of other kinds are skipped; the first match wins, and null means no
            // fragment found the class.
            if (fragment is AbstractPackageFragment) {
                fragment.classDataFinder.findClass(classId)?.let {
                    return it
                }
            }
        }

        return null
    }
}
