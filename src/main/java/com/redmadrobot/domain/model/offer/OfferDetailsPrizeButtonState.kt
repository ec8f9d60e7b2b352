/*
 * States of the offer details prize button; Success carries the Prize that was obtained, and Error
 * carries the Throwable.
 */
package com.redmadrobot.domain.model.offer

import com.redmadrobot.domain.model.prizes.Prize

sealed class OfferDetailsPrizeButtonState {
    object DefaultState : OfferDetailsPrizeButtonState()
    object Loading : OfferDetailsPrizeButtonState()
    data class Success(val prize: Prize) : OfferDetailsPrizeButtonState()
    data class Error(val error: Throwable) : OfferDetailsPrizeButtonState()
}
