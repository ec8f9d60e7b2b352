/*
 * Contract for a type that reports its nullability and can produce a refined type from a given
 * argument.
 */
package unnamed

interface NullableTypeChecker {
    fun isNullable(): Boolean

    fun refineType(newArgument: AbstractKotlinType): AbstractKotlinType
}
