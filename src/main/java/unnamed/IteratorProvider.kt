/*
 * Each invocation asks the wrapped iterable for a new iterator.
 */
package unnamed

class IteratorProvider(private val iterable: Iterable<Any>): () -> Iterator<Any> {
    override fun invoke(): Iterator<Any> {
        return iterable.iterator()
    }
}
