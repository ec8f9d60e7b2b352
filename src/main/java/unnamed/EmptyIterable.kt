/*
 * A single shared empty sequence, in which dropping any number of elements returns this same
 * object.
 */
package unnamed

object EmptyIterable : Sequence<Nothing>, DropTakeSequence<Nothing> {
    override fun iterator(): Iterator<Nothing> = EmptyIteratorImpl

    override fun drop(n: Int): Sequence<Nothing> = this
}
