package com.redmadrobot.data.network.request.auth

import com.squareup.moshi.JsonClass

/**
 * Body данные для запроса обновления токена
 *
 * @param signature [String] - подпись
 *
 **/
@JsonClass(generateAdapter = true)
class RefreshTokenRequest(
    val signature: String
)
