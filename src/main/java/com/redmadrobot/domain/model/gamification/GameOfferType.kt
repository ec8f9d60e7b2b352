/*
 * Lists two offer kinds, each serialized by its @Json name.
 */
package com.redmadrobot.domain.model.gamification

import com.squareup.moshi.Json

enum class GameOfferType(val value: String) {
    @Json(name = "task") TASK("task"),
    @Json(name = "prize") PRIZE("prize")
}
