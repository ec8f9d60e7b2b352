package com.redmadrobot.data.network.exception

/**
 * Base server exception
 *
 * @param errorMessage the detail error_message of the exception
 */
abstract class ServerException(errorMessage: String? = null) : Throwable(errorMessage)
