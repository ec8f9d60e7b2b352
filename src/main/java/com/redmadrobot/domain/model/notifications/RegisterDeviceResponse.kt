package com.redmadrobot.domain.model.notifications

/**
 * Модель ответа на запрос о регистрации девайса
 *
 * @param deviceId id узла устройства
 */
data class RegisterDeviceResponse(
    val deviceId: String
)
