/*
 * Card-binding exception whose server error code is always SERVER_ERROR_CODE, so callers pass only
 * the HTTP code and messages.
 */
package com.redmadrobot.data.network.exception.bankcards

import com.redmadrobot.domain.model.prizes.UiErrorMessage

class CardAlreadyRegisteredException(
    httpCode: Int,
    errorMessage: String,
    uiErrorMessage: UiErrorMessage
) : CardBindingException(
    httpCode,
    SERVER_ERROR_CODE,
    errorMessage,
    uiErrorMessage
) {
    companion object {
        /**
         * CardBindingException.from compares incoming codes with this exact, case-sensitive value.
         */
        const val SERVER_ERROR_CODE = "cardIsAlreadyRegistered"
    }
}
