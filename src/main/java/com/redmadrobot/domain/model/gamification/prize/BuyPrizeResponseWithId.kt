package com.redmadrobot.domain.model.gamification.prize

import com.redmadrobot.domain.model.prizes.Prize

/**
 * Pairs a string id with an integer balance and an optional prize.
 */
data class BuyPrizeResponseWithId(
    val id: String,
    val balance: Int,
    val prize: Prize?
)
