/*
 * A package fragment's source element with no backing file; toString lists its class map keys.
 */
package unnamed

class PackageFragmentSource(private val packageFragment: PackageFragment) : SourceElement {
    override fun getSource(): SourceFile = SourceFile.NO_SOURCE_FILE

    override fun toString() = "${packageFragment}: ${packageFragment.getClassesMap().keys}"
}
