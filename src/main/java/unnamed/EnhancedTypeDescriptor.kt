/*
 * Singleton SourceElement whose presence alone carries meaning: its name comes from
 * DateParser.qualifiedNameOf and toString returns a fixed label.
 */
package unnamed

object EnhancedTypeDescriptor : SourceElement {
    /**
     * Shared by getType, getValueArguments and getSource, so each of them throws
     * IllegalStateException instead of returning.
     */
    fun throwUnsupported(): Nothing {
        throw IllegalStateException("No methods should be called on this descriptor. Only its presence matters")
    }

    override fun getName(): QualifiedInstance {
        return DateParser.qualifiedNameOf(this)
    }

    override fun toString(): String {
        return "[EnhancedType]"
    }

    override fun getType(): DescriptorType {
        throwUnsupported()
    }

    override fun getValueArguments(): Map<Name, ValueWrapper<*>> {
        throwUnsupported()
    }

    override fun getSource(): AbstractKotlinType {
        throwUnsupported()
    }
}
