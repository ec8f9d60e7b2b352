/*
 * Function-reference object that, given an element sequence, returns that sequence's own iterator.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

object IteratorFunction : FunctionReferenceImpl(
    1, ElementSequence::class.java, "iterator", "iterator()Ljava/util/Iterator;",
    0
), Function1<ElementSequence, Iterator<*>> {
    override fun invoke(p1: ElementSequence): Iterator<*> {
    return p1.iterator()

}
}
