/*
 * Stateless function object returning the given ElementSequence's own iterator.
 */
package unnamed

object IteratorSelector : Function1<ElementSequence, Iterator<*>> {
    override fun invoke(elements: ElementSequence): Iterator<*> = elements.iterator()
}
