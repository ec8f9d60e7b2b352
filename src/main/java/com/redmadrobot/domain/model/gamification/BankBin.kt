/*
 * Holds a bank name together with the list of its binNumbers strings.
 */
package com.redmadrobot.domain.model.gamification

data class BankBin(
    val bankName: String,
    val binNumbers: List<String>
)
