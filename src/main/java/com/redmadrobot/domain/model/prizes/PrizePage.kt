/*
 * Holds one JSON-parsed page of prizes with nullable paging flags and a total count.
 */
package com.redmadrobot.domain.model.prizes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrizePage(
    val empty: Boolean?,
    val last: Boolean?,
    val totalPrizes: Int?,
    val content: List<Prize>
)
