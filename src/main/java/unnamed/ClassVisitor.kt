package unnamed

interface ClassVisitor {

    /**
     * Handles the given class descriptor.
     * @param classDescriptor the class descriptor to process
     */
    fun visitClassDescriptor(classDescriptor: ClassDescriptorInfo)

    /**
     * Does nothing, for places that need a visitor but no handling.
     */
    object NoOpVisitor : ClassVisitor {
        override fun visitClassDescriptor(classDescriptor: ClassDescriptorInfo) {
            // no-op
        }
    }
}
