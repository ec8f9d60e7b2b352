/*
 * Message server exception that also carries secondsToNext and a UiErrorMessage stored as
 * unavailablePrizeMessage.
 */
package com.redmadrobot.data.network.exception

import com.redmadrobot.domain.model.prizes.UiErrorMessage

class PrizeServerException(
    httpCode: Int,
    serverErrorCode: String,
    errorMessage: String,
    val secondsToNext: Int,
    val unavailablePrizeMessage: UiErrorMessage
) : MessageServerException(httpCode, serverErrorCode, errorMessage)
