/*
 * Node of a chain linked through parent, each node holding one TypeAliasDescriptor.
 */
package unnamed

class ScopeChain private constructor(
    private val parent: ScopeChain?,
    private val descriptor: TypeAliasDescriptor,
    private val declarations: List<TypeProjection>,
    private val typeMap: Map<TypeParameterDescriptor, TypeProjection>
) {
    fun containsDescriptor(descriptor: TypeAliasDescriptor): Boolean {
        // Walks from this node up through every parent and returns true if any node's descriptor
        // equals the argument. A null parent ends the walk with false.
        return this.descriptor == descriptor || parent?.containsDescriptor(descriptor) == true
    }
}
