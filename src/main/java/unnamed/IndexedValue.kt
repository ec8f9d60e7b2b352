/*
 * Pairs a value with its integer index; as a data class, equality and toString use both fields.
 */
package unnamed

data class IndexedValue<out T : Any?>(val index : Int, val value: T)
