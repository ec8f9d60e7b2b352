/*
 * Pairs the text of a status message with its text color, stored as an Int.
 */
package com.redmadrobot.domain.model.offer

data class OfferStatusMessage(
    val text: String,
    val textColor: Int
)
