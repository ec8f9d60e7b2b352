/*
 * Lists offer lifecycle states. Each @Json name equals the status string, so JSON and the status
 * property use the same lowercase text.
 */
package com.redmadrobot.domain.model.offer

import com.squareup.moshi.Json

enum class OfferStatus(val status: String) {
    @Json(name = "created")
    CREATED("created"),

    @Json(name = "active")
    ACTIVE("active"),

    @Json(name = "suspended")
    SUSPENDED("suspended"),

    @Json(name = "completed")
    COMPLETED("completed"),

    @Json(name = "cancelled")
    CANCELLED("cancelled")
}
