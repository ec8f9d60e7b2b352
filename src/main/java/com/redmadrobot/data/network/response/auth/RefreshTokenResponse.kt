package com.redmadrobot.data.network.response.auth

import com.squareup.moshi.JsonClass

/**
 * Объект, хранящий токен авторизации и токен обновления
 *
 * @property accessToken Токен авторизации.
 * @property refreshToken Токен обновления.
 */
@JsonClass(generateAdapter = true)
class RefreshTokenResponse(
    val accessToken: String,
    val refreshToken: String
)
