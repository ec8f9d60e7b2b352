/*
 * Moshi adapter that maps offer type strings to OfferType by comparing each constant's value.
 */
package com.redmadrobot.data.network.factory.adapters

import com.redmadrobot.domain.model.offer.OfferType

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class OfferTypeAdapter {
    @FromJson
    fun fromJson(offerType: String?): OfferType = OfferType.values()
        .firstOrNull { offerType == it.value }
        .let { it ?: OfferType.OTHER }

    @ToJson
    fun toJson(offerType: OfferType?) = offerType?.value
}
