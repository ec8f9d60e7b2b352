/*
 * Holds a station whose id and name are required and whose lineColor defaults to null.
 */
package com.redmadrobot.domain.model.shop

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Subway(
    val id: Int,
    val name: String,
    val lineColor: String? = null,
)
