/*
 * Defines the single offer route shape, carrying the parent id and optional offer details;
 * description is only a constructor parameter, not kept as a property.
 */
package unnamed

sealed class OfferRouteState : DefaultLayer() {
    class OfferRoute(
        val parentId: String,
        val offerId: String?,
        val companyName: String?,
        val title: String?,
        description: String?
    ) : OfferRouteState()
}
