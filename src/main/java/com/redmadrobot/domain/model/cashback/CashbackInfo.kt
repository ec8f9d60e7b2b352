/*
 * Holds a user's cashback total and card ownership, with helpers that read them as empty states.
 */
package com.redmadrobot.domain.model.cashback

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CashbackInfo(val cashbackAmount: Double, val userHasCards: Boolean) {
    fun hasNoCards() = !userHasCards
    /**
     * Both zero and the -1 DEFAULT_CASHBACK count as no cashback.
     */
    fun hasNoCashback() = (cashbackAmount == 0.0 || cashbackAmount == DEFAULT_CASHBACK.toDouble())

    companion object {
        const val DEFAULT_CASHBACK: Float = -1f
    }
}
