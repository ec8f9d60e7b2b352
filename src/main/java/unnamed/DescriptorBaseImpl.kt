/*
 * A concrete subclass of DescriptorBase that adds no members of its own.
 */
package unnamed

class DescriptorBaseImpl(descriptor: ClassDescriptor) : DescriptorBase()
