package com.redmadrobot.domain.model.notifications

/**
 * Модель запроса на отправку push токена на сервис
 *
 * @param pushToken push токен
 */
class PushTokenRequest(
    val pushToken: String
)
