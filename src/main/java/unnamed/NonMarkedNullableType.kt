/*
 * Wraps a type so it always reports not marked nullable, and keeps that wrapper when the type is
 * refined.
 */
package unnamed

class NonMarkedNullableType(delegate: PassengerType) : DelegatingSimpleType(delegate) {
    override val isMarkedNullable: Boolean
        get() = false

    override fun createRefinedType(newDelegate: PassengerType): DelegatingType = NonMarkedNullableType(newDelegate)
}
