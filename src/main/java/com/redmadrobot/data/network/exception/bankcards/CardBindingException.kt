/*
 * Turns general UI-message server errors into card-binding exceptions, so callers can catch them
 * by card-binding type. from first checks the error's class and then its server error code to pick
 * the subclass, copying every field across unchanged.
 */
package com.redmadrobot.data.network.exception.bankcards

import com.redmadrobot.data.network.exception.UiMessageServerException
import com.redmadrobot.domain.model.prizes.UiErrorMessage

open class CardBindingException(
    httpCode: Int,
    serverErrorCode: String,
    errorMessage: String,
    uiErrorMessage: UiErrorMessage
) : UiMessageServerException(httpCode, serverErrorCode, errorMessage, uiErrorMessage) {
    companion object {
        /**
         * Errors that are not UiMessageServerException, including other ServerException types,
         * come back as the same instance.
         */
        fun from(error: Throwable): Throwable {
            var result: Throwable = error
            if (error is UiMessageServerException) {
                // Example: the code "cardIsAlreadyRegistered" gives
                // CardAlreadyRegisteredException, and any other code gives a plain
                // CardBindingException, even when the error is already one.
                result = if (error.serverErrorCode == CardAlreadyRegisteredException.SERVER_ERROR_CODE) {
                    CardAlreadyRegisteredException(
                        error.httpCode,
                        error.errorMessage,
                        error.uiErrorMessage
                    )
                } else {
                    CardBindingException(
                        error.httpCode,
                        error.serverErrorCode,
                        error.errorMessage,
                        error.uiErrorMessage
                    )
                }
            }
            return result
        }
    }
}
