package com.redmadrobot.data.network.request.auth

import com.squareup.moshi.JsonClass

/**
 * Body данные для запроса подтверждения телефона
 *
 * @param sessionData данные сессии
 * @param verificationCode код подтверждения
 *
 **/
@JsonClass(generateAdapter = true)
class VerifyPhoneRequest(
    val sessionData: String,
    val verificationCode: String
)
