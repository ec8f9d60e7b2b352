/*
 * Names a region by numeric id and name, with optional coordinates defaulting to null.
 */
package com.redmadrobot.domain.model.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Region(
    val regionId: Int,
    val name: String,
    val coordinates: Coordinates? = null
) {
    companion object {
        const val MOSCOW_ID = 14
    }
}
