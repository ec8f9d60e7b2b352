/*
 * Describes one offer condition; isEmptyCondition ignores type and checks only title and
 * description.
 */
package com.redmadrobot.domain.model.offer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferCondition(
    val type: String,
    val title: String,
    val description: String?
) {
    fun isEmptyCondition(): Boolean {
        return title.isEmpty() && (description.isNullOrEmpty())
    }
}
