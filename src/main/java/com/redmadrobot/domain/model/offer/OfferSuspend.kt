/*
 * Describes a suspension period with a required beginning and an optional termination time.
 */
package com.redmadrobot.domain.model.offer

import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class OfferSuspend(
    val beginning: DateTime,
    val termination: DateTime?
)
