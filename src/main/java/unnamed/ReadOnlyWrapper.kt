/*
 * Delegating type that always reports nullable and rewraps any refined delegate the same way.
 */
package unnamed

class ReadOnlyWrapper(delegate: PassengerType) : DelegatingSimpleType(delegate) {
    override val isMarkedNullable: Boolean
        get() = true

    override fun createRefinedType(delegate: PassengerType): DelegatingType =
        ReadOnlyWrapper(delegate)
}
