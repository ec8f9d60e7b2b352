package unnamed

import java.lang.reflect.Type

/**
 * Adapts a [Stream] of [T] into a value of type [R]. Instances are created by [Factory][CallAdapter.Factory].
 */
interface CallAdapter<T, R> {
    /**
     * Returns an instance of [R] built from [call].
     */
    fun adapt(call: Stream<T>): R

    /**
     * Creates [CallAdapter] instances for a given type.
     */
    interface Factory {
        /**
         * Returns an adapter for the given return type; it is typed Any to Any, so callers cast.
         */
        fun createAdapter(returnType: Type): CallAdapter<Any, Any>
    }
}
