/*
 * Pairs an AbstractKotlinType with a read-only enabled flag.
 */
package unnamed

class TypedFlag(val type: AbstractKotlinType, val enabled: Boolean)
