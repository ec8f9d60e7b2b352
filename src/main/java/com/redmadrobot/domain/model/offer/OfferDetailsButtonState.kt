/*
 * Holds the offer details button's mutable state, which starts as Loading; Error carries the
 * failure's Throwable.
 */
package com.redmadrobot.domain.model.offer

data class OfferDetailsButtonState(var state: ButtonState = ButtonState.Loading) {
    sealed class ButtonState {
        object Loading : ButtonState()

        data class Error(val error: Throwable) : ButtonState()

        object DefaultState : ButtonState()

        object Success : ButtonState()
    }
}
