/*
 * Describes one page of prize offers with paging metadata. Every paging field is nullable, but
 * content is not, so JSON without a content list cannot be decoded into it.
 */
package com.redmadrobot.domain.model.gamification.prize

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GamePrizeOfferPage(
    val empty: Boolean?,
    val first: Boolean?,
    val hasContent: Boolean?,
    val hasNext: Boolean?,
    val hasPrevious: Boolean?,
    val last: Boolean?,
    val number: Int?,
    val numberOfElements: Int?,
    val size: Int?,
    val totalElements: Int?,
    val totalPages: Int?,
    val content: List<PrizeOffer>
)
