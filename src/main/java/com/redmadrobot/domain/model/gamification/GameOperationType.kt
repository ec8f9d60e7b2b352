/*
 * Operation kinds, each mapped to its JSON string by @Json, with value holding the same string.
 */
package com.redmadrobot.domain.model.gamification

import com.squareup.moshi.Json

enum class GameOperationType(val value: String) {
    @Json(name = "debit") DEBIT("debit"),
    @Json(name = "credit") CREDIT("credit")
}
