/*
 * Pairs an optional prize with a required integer balance decoded from JSON.
 */
package com.redmadrobot.domain.model.gamification.prize

import com.redmadrobot.domain.model.prizes.Prize
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BuyPrizeOfferResponse(
    val prize: Prize?,
    val balance: Int
)
