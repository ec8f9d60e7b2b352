/*
 * On each call, this returns the descriptor's value parameter at index, reading the list afresh
 * every time.
 */
package unnamed

class ValueParameterProvider(val descriptor: CallableKind, val index: Int): Function0<ValueParameterDescriptor> {

    override operator fun invoke(): ValueParameterDescriptor {
        descriptor.valueParameters.let {
            return it[index]
        }
    }
}
