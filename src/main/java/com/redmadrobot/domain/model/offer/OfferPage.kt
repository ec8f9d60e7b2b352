/*
 * Holds one page of offers: nullable paging flags and a required offer list.
 */
package com.redmadrobot.domain.model.offer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferPage(
    val empty: Boolean?,
    val last: Boolean?,
    val totalElements: Int?,
    val content: List<Offer>
)
