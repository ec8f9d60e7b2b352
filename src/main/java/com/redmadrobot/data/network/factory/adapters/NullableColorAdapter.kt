/*
 * Nullable variant of ColorAdapter, with the same hex parsing and formatting, where JSON null
 * passes through as null in both directions.
 */
package com.redmadrobot.data.network.factory.adapters

import android.graphics.Color

import com.redmadrobot.domain.utils.HexColor

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class NullableColorAdapter {
    @HexColor
    @FromJson
    fun fromJson(color: String?): Int? =
        if (color == null) {
            null
        } else if (color.startsWith("#")) {
            Color.parseColor(color)
        } else {
            Color.parseColor("#$color")
        }

    @ToJson
    fun toJson(@HexColor color: Int?) = color?.let { '#' + Integer.toHexString(color) }
}
