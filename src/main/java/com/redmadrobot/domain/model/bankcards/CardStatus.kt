/*
 * Card states, each mapped by @Json to a capitalized JSON string, such as "Blocked" to BLOCKED.
 */
package com.redmadrobot.domain.model.bankcards

import com.squareup.moshi.Json

enum class CardStatus {
    @Json(name = "Unregistered") UNREGISTERED,
    @Json(name = "Registered") REGISTERED,
    @Json(name = "Blocked") BLOCKED,
    @Json(name = "Unknown") UNKNOWN
}
