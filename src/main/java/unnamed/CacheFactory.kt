/*
 * Declares factories for key-value caches, lazy or fallback suppliers, event sources and memoized
 * functions; how each result caches or recomputes is left to implementations.
 */
package unnamed

interface CacheFactory {

    fun <K, V> newCache(): KeyValueMarker<K, V>

    fun <K, V> newMutableCache(): KeyValueStore<K, V>

    fun <T> withDefault(factory: () -> T, fallback: T): TypedSupplier<T>

    fun <T> lazyValue(supplier: () -> T): TypedSupplier<T>

    fun <T> computeNow(supplier: () -> T): T

    fun <T> lazyCache(supplier: () -> T): TypedEventSource<T>

    /**
     * Takes a plain supplier, a producer driven by a Boolean and a callback for new values; how
     * the three combine depends on the implementation.
     */
    fun <T> conditionalLazy(
        supplier: () -> T, condition: (Boolean) -> T, onUpdate: (T) -> Unit
    ): TypedSupplier<T>

    fun <K, V> memoizeFunction(function: (K) -> V): ParamResultFunction<K, V>

    fun <K, V> memoizeNullableFunction(function: (K) -> V): ResultMapper<K, V>

}
