/*
 * A property accessor that is also a function from receiver to value.
 */
package unnamed

interface Accessor<T, V> : oi6<V>, Function1<T, V> {

    fun get(thisRef: T): V

    fun toAccessorBuilder(): BoundAccessor<T, V>

    interface BoundAccessor<T, V> : oi6.b<V>, Function1<T, V>
}
