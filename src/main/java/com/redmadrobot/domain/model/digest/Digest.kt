/*
 * Four offer groups for a digest; the private and supreme groups may be null.
 */
package com.redmadrobot.domain.model.digest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Digest(
    val privateOffers: OffersDigest?,
    val supremeOffers: OffersDigest?,
    val newestOffers: OffersDigest,
    val priorityOffers: OffersDigest
)
