/*
 * ObservableMaybe gets the maybe converter and Observable gets the observable converter; any other
 * raw class throws IllegalArgumentException.
 */
package unnamed

import java.lang.reflect.Type

/**
 * Picks a stream adapter by the raw type of the requested stream.
 */
class StreamAdapterFactory : CallAdapter.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun createAdapter(
        type: Type
    ): CallAdapter<Any, Any> {

        val t = DateParser.getRawType(type)

        // The checks compare class identity with ==, so a subclass of either type also ends in the
        // exception.
        return when {
            t == ObservableMaybe::class.java -> PublisherToMaybeConverter<Any>()
            t == Observable::class.java -> PublisherToObservableConverter<Any>()
            else -> throw IllegalArgumentException("$type is not supported by this StreamAdapterFactory")
        } as CallAdapter<Any, Any>
    }
}
