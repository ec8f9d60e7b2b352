package com.redmadrobot.data.network.exception

/**
 * Exception for HTTP 404 response code
 *
 * @param serverErrorCode HTTP response error code
 */
class NotFoundServerException(serverErrorCode: String, errorMessage: String) :
    MessageServerException(404, serverErrorCode, errorMessage)
