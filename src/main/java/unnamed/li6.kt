/*
 * Extends oi6 with k, which returns a nested type combining oi6.a and ki6 of Unit.
 */
package unnamed

internal interface li6<V> : oi6<V> {

    interface a<V> : oi6.a<V>, ki6<Unit>

    fun k(): a<V>
}
