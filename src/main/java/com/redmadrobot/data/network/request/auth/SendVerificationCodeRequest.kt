package com.redmadrobot.data.network.request.auth

import com.redmadrobot.domain.model.deviceinfo.DeviceInfo
import com.squareup.moshi.JsonClass

/**
 * Body данные для запроса отправки кода подтверждения
 *
 * @param phone [String] - номер телефона, на который должен придти код
 * @param deviceInfo информация об устройстве
 * @param sessionData данные сессии
 * @param captchaUserInput ответ пользователя на каптчу
 *
 **/
@JsonClass(generateAdapter = true)
class SendVerificationCodeRequest(
    val phone: String,
    val deviceInfo: DeviceInfo,
    val sessionData: String? = null,
    val captchaUserInput: String? = null
)
