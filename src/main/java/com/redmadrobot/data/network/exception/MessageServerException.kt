package com.redmadrobot.data.network.exception

/**
 * Base server exception, which contains error message produced by server
 *
 * @property httpCode HTTP response code
 * @property serverErrorCode HTTP response error code
 * @property errorMessage Error message produced by the server
 */
open class MessageServerException(
    val httpCode: Int,
    val serverErrorCode: String,
    val errorMessage: String
) : ServerException("$httpCode $errorMessage")
