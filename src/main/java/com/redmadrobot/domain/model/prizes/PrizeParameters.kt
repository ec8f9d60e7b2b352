/*
 * Holds prize button state from JSON; the button fields are required, while the availability code
 * and message may be null.
 */
package com.redmadrobot.domain.model.prizes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrizeParameters(
    val prizeButtonEnabled: Boolean,
    val prizeButtonText: String,
    val code: PrizeAvailabilityCode?,
    val unavailablePrizeMessage: UiErrorMessage?
)
