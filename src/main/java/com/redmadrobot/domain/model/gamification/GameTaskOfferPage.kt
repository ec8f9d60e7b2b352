/*
 * Holds one page of task offers as Moshi reads it. Every paging flag and count may be absent, but
 * content is required.
 */
package com.redmadrobot.domain.model.gamification

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameTaskOfferPage(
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
    val content: List<TaskOffer>
)
