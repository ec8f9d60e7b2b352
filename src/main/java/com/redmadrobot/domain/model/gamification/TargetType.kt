/*
 * Moshi maps the JSON values "amount" and "count" onto these constants.
 */
package com.redmadrobot.domain.model.gamification

import com.squareup.moshi.Json

enum class TargetType {
    @Json(name = "amount") AMOUNT,
    @Json(name = "count") COUNT
}
