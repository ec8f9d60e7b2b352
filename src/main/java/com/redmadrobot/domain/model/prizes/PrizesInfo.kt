/*
 * Holds a total prize count, one list of prizes and a hasNext flag.
 */
package com.redmadrobot.domain.model.prizes

data class PrizesInfo(
  val totalPrizesCount: Int,
  val prizes: List<Prize>,
  val hasNext: Boolean
)
