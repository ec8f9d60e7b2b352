/*
 * Moshi adapter that turns hex color strings into ARGB ints for @HexColor fields, and back again.
 */
package com.redmadrobot.data.network.factory.adapters

import android.graphics.Color

import com.redmadrobot.domain.utils.HexColor

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ColorAdapter {
    @HexColor
    @FromJson
    fun fromJson(color: String): Int =
        if (color.startsWith("#")) {
            Color.parseColor(color)
        } else {
            Color.parseColor("#$color")
        }

    @ToJson
    fun toJson(@HexColor color: Int) = '#' + Integer.toHexString(color)
}
