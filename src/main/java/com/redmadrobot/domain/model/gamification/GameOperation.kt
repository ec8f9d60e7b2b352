/*
 * Records one game operation: its type, offer kind, amount, date and title, with description
 * defaulting to null when not given.
 */
package com.redmadrobot.domain.model.gamification

import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class GameOperation(
    val operationType: GameOperationType,
    val offerType: GameOfferType,
    val amount: Int,
    val date: DateTime,
    val title: String,
    val description: String? = null
)
