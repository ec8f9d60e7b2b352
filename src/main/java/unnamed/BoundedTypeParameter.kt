/*
 * Interface for a callback that also exposes its collection of upper-bound type descriptors.
 */
package unnamed

interface BoundedTypeParameter : CombinedCallback {
    val upperBounds: Collection<TypeDescriptor>
}
