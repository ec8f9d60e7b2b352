/*
 * Describes a binary class as a source with no source file. Its display name comes from the
 * class's request content source name.
 */
package unnamed

class BinaryClassSource2(
    private val binaryClass: ContractDelegate,
    reflectKotlinClass: ContentDescriptorHolder?,
    incompatibleAbiVersion: Boolean,
    preReleaseKotlinClass: Boolean
) : NamedItem3 {

    override fun getSourceFile(): Sentinel {
        return Sentinel.EMPTY
    }

    /**
     * For a content source named Foo this yields Class 'Foo'.
     */
    override fun getDisplayName(): String = "Class '" + binaryClass.getRequestInfo().getContentSource().getName() + "'"

    override fun toString(): String {
        return "${BinaryClassSource2::class.java.simpleName}: $binaryClass"
    }
}
