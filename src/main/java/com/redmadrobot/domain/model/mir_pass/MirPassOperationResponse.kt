/*
 * A pass operation as parsed from JSON. Moshi generates its adapter, and because every property is
 * non-null with no default, a missing or null field makes parsing fail.
 */
package com.redmadrobot.domain.model.mir_pass

import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class MirPassOperationResponse(
    val mpid: String,
    val bankName: String,
    val iataCode: String,
    val airport: String,
    val lounge: String,
    val loungeCode: String,
    val country: String,
    val countryCode: String,
    val totalCount: Int,
    val holderCount: Int,
    val guestsCount: Int,
    val dateTime: DateTime,
)
