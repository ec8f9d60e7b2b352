/*
 * Filter settings for fetching digest offers; every field has a default, so DigestFilters() means
 * no region, no categories or offer types, all cards and the default order.
 */
package com.redmadrobot.domain.model.digest

import com.redmadrobot.domain.model.offer.CardType
import com.redmadrobot.domain.model.offer.OfferOrder
import com.redmadrobot.domain.model.offer.OfferType

class DigestFilters(
    val regionId: Int? = null,
    val categoryIds: List<Int> = emptyList(),
    val offerTypes: List<OfferType> = emptyList(),
    val cardType: CardType = CardType.ALL,
    val offerOrder: OfferOrder = OfferOrder.DEFAULT,
    val offerIsPersonal: Boolean = false,
    val isSupreme: Boolean = false,
) {

}
