/*
 * A Classifier exposing a type parameter's upper bounds, variance and name.
 */
package unnamed

/**
 * Дескриптор параметра типа.
 */
interface TypeParameterDescriptor : Classifier {
    val upperBounds: List<TypeInfo>
    val variance: Variance
    val name: String
}
