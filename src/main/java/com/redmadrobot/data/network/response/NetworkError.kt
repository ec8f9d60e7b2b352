package com.redmadrobot.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Ошибка приходящая с сервера.
 *
 * @property errorMessage Текст ошибки.
 * @property code Код ошибки.
 */
@JsonClass(generateAdapter = true)
class NetworkError(
    @Json(name = "code") val code:String? = null,
    @Json(name = "errorMessage") val errorMessage: String? = null
)
