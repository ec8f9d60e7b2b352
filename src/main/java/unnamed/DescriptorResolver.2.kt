package unnamed

interface DescriptorResolver {
    /**
     * The result is non-null, so every element must resolve to some descriptor.
     */
    fun resolve(element: ResolvableElement): ResolvedDescriptor
}
