/*
 * Prize offer kinds, mapped to lowercase JSON strings by Moshi's Json annotation.
 */
package com.redmadrobot.domain.model.gamification.prize

import com.squareup.moshi.Json

enum class PrizeOfferType {
  @Json(name = "cashback")
  CASHBACK,
  @Json(name = "promocode")
  PROMOCODE,
}
