/*
 * Records the promo action an agreement belongs to and its date.
 */
package com.redmadrobot.domain.model.offer

import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class Agreement(val promoActionId: String, val agreementDate: DateTime)
