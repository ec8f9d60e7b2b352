/*
 * Map interface that adds d, which returns a V for a key.
 */
package unnamed

interface oe6<K, V> : Map<K, V> {
    fun d(key: K): V
}
