package com.redmadrobot.data.network.exception

/**
 * The exception is thrown when a mistake in something unexpected
 */
class UnknownServerException : ServerException()
