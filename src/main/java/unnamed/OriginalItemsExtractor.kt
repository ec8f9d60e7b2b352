/*
 * Extracts the children of a callable member's original as an iterable.
 */
package unnamed

object OriginalItemsExtractor : Extractor<CallableMember, Iterable<*>> {

    override fun extract(input: CallableMember): Iterable<*> {
        return input.original.getChildren()
    }
}
