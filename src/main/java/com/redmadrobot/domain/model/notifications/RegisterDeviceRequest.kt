package com.redmadrobot.domain.model.notifications

/**
 * Модель запроса на регистрацию девайса
 *
 * @param platformType тип платформы
 * @param platformVersion версия платформы
 * @param appVersion версия приложения
 */
data class RegisterDeviceRequest(
    val platformType: String?,
    val platformVersion: String,
    val appVersion: String
)
