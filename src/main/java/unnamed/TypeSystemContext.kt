/*
 * Declares the type-system queries an implementation provides on top of GraphOperations. These
 * cover whether a constructor is denotable, definitely-not-null and stub types, marker checks,
 * normalisation, the lower bound of flexible types and mapping a constructor to its type.
 */
package unnamed

interface TypeSystemContext : GraphOperations {
    fun isDenotable(c: NetStreamConstructorMarker): Boolean

    fun definitelyNotNullType(type: NetStreamSimpleTypeMarker): NetStreamSimpleTypeMarker

    fun hasMarker(type: NetStreamSimpleTypeMarker, marker: NetStreamMarkerKey): Boolean

    fun isStubType(type: NetStreamSimpleTypeMarker): Boolean

    fun normalizeSimpleType(type: NetStreamSimpleTypeMarker): NetStreamSimpleTypeMarker

    fun lowerBoundIfFlexible(type: NetStreamTypeMarker): NetStreamSimpleTypeMarker

    fun typeOf(c: NetStreamConstructorMarker): NetStreamTypeMarker
}
