package com.redmadrobot.domain.model.auth

import com.squareup.moshi.JsonClass

/**
 * Объект, представляющий из себя информацию о картинке капчи
 *
 * @property width Ширина
 * @property height Высота
 * @property mime MIME-тип данных
 * @property image Изображение
 */
@JsonClass(generateAdapter = true)
data class CaptchaRequest(
    val width: Int,
    val height: Int,
    val mime: String,
    val image: String
)
