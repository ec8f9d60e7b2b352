package com.redmadrobot.domain.model.offer

// состояние кнопки и избранного.
data class OfferDetailsState(
    val buttonState: OfferDetailsButtonState,
    val isFavorite: Boolean = false
)
