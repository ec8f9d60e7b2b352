package com.redmadrobot.domain.model.shop

import com.squareup.moshi.JsonClass

/**
 * Модель списка точек продаж.
 *
 * @property [empty] не содержит элементов
 * @property [last] последняя страница
 * @property [content] список точек продаж
 */
@JsonClass(generateAdapter = true)
data class ShopPage(
    val empty: Boolean?,
    val last: Boolean?,
    val content: List<Shop>?,
)
