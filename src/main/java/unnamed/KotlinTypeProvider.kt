/*
 * Contract for a type with lower and upper bounds and a subtype check.
 */
package unnamed

interface KotlinTypeProvider {
    fun getLowerBound(): AbstractKotlinType
    fun getUpperBound(): AbstractKotlinType
    fun isSubtypeOf(type: AbstractKotlinType): Boolean
}
