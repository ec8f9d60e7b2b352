/*
 * Bundles an offer with its extra offers (empty by default) and shops (null by default).
 */
package com.redmadrobot.domain.model.offer

import com.redmadrobot.domain.model.shop.Shop

data class OfferDetailsInfo(
    val offer: Offer,
    val additionalOffers: List<Offer> = emptyList(),
    val shops: List<Shop>? = null,
)
