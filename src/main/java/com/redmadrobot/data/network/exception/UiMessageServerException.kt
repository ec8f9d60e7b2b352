package com.redmadrobot.data.network.exception

import com.redmadrobot.domain.model.prizes.UiErrorMessage

/**
 * Server exception with ready-to-display error message
 *
 * @property uiErrorMessage Error message for user display
 */
open class UiMessageServerException(
    httpCode: Int,
    serverErrorCode: String,
    errorMessage: String,
    val uiErrorMessage: UiErrorMessage
) : MessageServerException(httpCode, serverErrorCode, errorMessage)
