/*
 * Exposes any Iterable as an ElementSequence by using the Iterable's own iterator.
 */
package unnamed

class IterableAdapter(val iterable: Iterable<*>) : ElementSequence<Any?> {

    override fun iterator(): Iterator<Any?> {
        return iterable.iterator()
    }
}
