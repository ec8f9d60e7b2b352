/*
 * Holds offer items and a position; by default the list is empty and the position is -1.
 */
package unnamed

data class PersonalOffersListState(
        val data: List<OfferItem> = emptyList(),
        val position: Int = -1
)
