/*
 * Maps the JSON strings cashback, lottery and no-calculation to constants.
 */
package com.redmadrobot.domain.model.offer

import com.squareup.moshi.Json

enum class OfferActionCore {
    @Json(name = "cashback") CASHBACK,
    @Json(name = "lottery") LOTTERY,
    @Json(name = "no-calculation") NO_CALCULATION
}
