/*
 * Offer request parameters sent as JSON; region and order are required, card type is nullable.
 */
package com.redmadrobot.domain.model.digest

import com.redmadrobot.domain.model.offer.OfferOrder
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetOffersQuery(
    val regionId: Int,
    val cardType: String?,
    val offerOrder: OfferOrder
)
