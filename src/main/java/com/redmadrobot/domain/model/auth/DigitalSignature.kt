package com.redmadrobot.domain.model.auth

/**
 * Цифровая подпись подписанного устройством пользователя.
 *
 * @property signature цифровая подпись.
 * @property publicKey открытый ключ отпечатка сертификата.
 */
class DigitalSignature(
    val signature: String,
    val publicKey: String
)
