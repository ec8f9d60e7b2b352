/*
 * Holds a titled list of offers plus an optional query, which Moshi serializes through an adapter.
 */
package com.redmadrobot.domain.model.digest

import com.redmadrobot.domain.model.offer.Offer
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OffersDigest(
        val title: String,
        val query: GetOffersQuery?,
        val content: List<Offer>
)
