/*
 * Loads the card entries for the source context's owner, falling back to an empty list.
 */
package unnamed

class CardListLoader(
    private val cardSource: CardSource,
    private val cardRequest: CardRequest,
    private val cardFilter: CardFilter
) : NoArgFunction<List<CardEntry>> {
    override fun invoke(): List<CardEntry> {
        val container = cardSource.findContainer(cardSource.context.owner)
        // If no container is found for the owner, or the loader returns null, the result is an
        // empty list, never null.
        val list = if (container != null) {
            cardSource.context.components.loader.load(container, cardRequest, cardFilter)
        } else {
            null
        }
        return list ?: emptyList()
    }
}
