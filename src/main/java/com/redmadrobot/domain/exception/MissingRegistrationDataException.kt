package com.redmadrobot.domain.exception

/**
 * Исключение для случаев, когда какие-то из данных необходимых для авторизации остались не заполнены
 */
class MissingRegistrationDataException : RuntimeException {

    /**
     * Leaves the message null; the other constructor passes its message as given.
     */
    constructor() : super()

    constructor(message: String?) : super(message)
}
