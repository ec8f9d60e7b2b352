/*
 * Offer states, each mapped by Moshi to its lowercase JSON name, e.g. "active" for ACTIVE.
 */
package com.redmadrobot.domain.model.gamification

import com.squareup.moshi.Json

enum class OfferStatus {
    @Json(name = "created") CREATED,
    @Json(name = "active") ACTIVE,
    @Json(name = "suspended") SUSPENDED,
    @Json(name = "cancelled") CANCELLED,
    @Json(name = "completed") COMPLETED
}
