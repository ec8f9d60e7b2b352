package com.redmadrobot.data.network.exception

/**
 * Exception for HTTP 401 response code
 *
 * @param serverErrorCode HTTP response error code
 *
 */
class UnauthorizedServerException(serverErrorCode: String, errorMessage: String) :
    MessageServerException(401, serverErrorCode, errorMessage)
