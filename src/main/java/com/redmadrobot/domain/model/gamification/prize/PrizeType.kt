/*
 * Prize categories, each paired with a string value; ALL carries null instead.
 */
package com.redmadrobot.domain.model.gamification.prize

enum class PrizeType(val value: String?) {
  ALL(null),
  PROMOCODE("promocode"),
  CASHBACK("cashback"),
  OBTAINED("obtained")
}
