/*
 * Data class pairing a type with nullable default qualifiers, with value equality.
 */
package unnamed

data class TypeAndDefaultQualifiers(val type: AbstractKotlinType, val defaultQualifiers: ViewState3?)
