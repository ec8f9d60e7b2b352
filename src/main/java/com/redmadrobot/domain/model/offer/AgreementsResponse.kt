/*
 * Response carrying an optional UI message and optional promo action ids.
 */
package com.redmadrobot.domain.model.offer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgreementsResponse(
    val uiMessage: UiMessage?,
    val promoActionIds: List<String>?
)
