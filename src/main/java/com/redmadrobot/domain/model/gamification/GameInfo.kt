/*
 * Describes one game's accrued and spent sums, balance, end date, style and optional texts, read
 * from JSON by a generated Moshi adapter; style falls back to PRIVET when not given.
 */
package com.redmadrobot.domain.model.gamification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class GameInfo(
    val accruedSum: Int,
    val spentSum: Int,
    val balance: Int,
    val endDate: DateTime,
    val style: GameStyle = GameStyle.PRIVET,
    val title: String?,
    val description: String?
) {

    enum class GameStyle(val value: String) {
        @Json(name = "privet") PRIVET("privet"),
        @Json(name = "tourPrivet") TOUR_PRIVET("tourPrivet")
    }

}
