/*
 * A card record read from JSON by a Moshi-generated adapter. The bank fields, registration date
 * and both lists may be null.
 */
package com.redmadrobot.domain.model.bankcards

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Card(
    val id: String,
    val maskedPAN: String,
    val status: CardStatus,
    val bankName: String?,
    val bankId: String?,
    val cardProductIds: List<CardType>?,
    val cardRegistrationDate: String?,
    val cardPrograms: List<CardProgram>?,
)
