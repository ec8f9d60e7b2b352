/*
 * Carries an offer's new button state and an optional favorite flag that defaults to null.
 */
package com.redmadrobot.domain.model.offer

data class OfferUpdateItem(
    val offerId: String,
    val newState: OfferDetailsButtonState.ButtonState,
    val isFavorite: Boolean? = null
)
