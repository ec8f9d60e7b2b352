/*
 * A DescriptorNode that also exposes an integer count.
 */
package unnamed

interface CountProvider : DescriptorNode {
    val count: Int
}
