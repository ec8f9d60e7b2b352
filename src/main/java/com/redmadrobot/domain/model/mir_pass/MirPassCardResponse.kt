/*
 * Card record parsed from server JSON through Moshi. bankName is the only nullable property, so
 * every other field must be present.
 */
package com.redmadrobot.domain.model.mir_pass

import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class MirPassCardResponse(
    val mpid: String,
    val bankName: String?,
    val firstName: String,
    val lastName: String,
    val qr: String,
    val passCount: Int,
    val status: MirPassCardStatus,
    val expirationDate: DateTime
)
