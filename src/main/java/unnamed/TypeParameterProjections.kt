/*
 * Groups a type parameter with its in-projection and out-projection types.
 */
package unnamed

class TypeParameterProjections(val typeParameter: TypeParameterDescriptor, val inProjection: AbstractKotlinType, val outProjection: AbstractKotlinType)
