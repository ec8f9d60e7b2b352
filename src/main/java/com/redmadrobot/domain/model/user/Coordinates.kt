/*
 * Latitude and longitude as doubles, read and written by a Moshi-generated adapter.
 */
package com.redmadrobot.domain.model.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Coordinates(val latitude: Double, val longitude: Double)
