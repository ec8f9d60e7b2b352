/*
 * Supplies a value for a field and descriptor, or null; NoValueProvider returns null for every
 * input.
 */
package unnamed

interface ValueProvider {
    fun provide(field: ContentDescriptor, descriptor: ValueDescriptor): ValueWrapper<*>? // nullable

    object NoValueProvider : ValueProvider {
        override fun provide(field: ContentDescriptor, descriptor: ValueDescriptor): ValueWrapper<*>? = null
    }
}
