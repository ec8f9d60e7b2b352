/*
 * Wraps multi-character names as L…; descriptors; single characters pass through unchanged.
 */
package unnamed

object DescriptorTypeMapper : (String) -> String {
    override fun invoke(txt: String) = if (txt.length > 1) "L$txt;" else txt
}
