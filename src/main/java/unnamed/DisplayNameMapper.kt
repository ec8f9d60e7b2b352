/*
 * Maps each annotation descriptor to its displayName() text, as a reusable function value.
 */
package unnamed

internal val DisplayNameMapper: (AnnotationDescriptor) -> String = { annotation ->
    annotation.displayName()
}
