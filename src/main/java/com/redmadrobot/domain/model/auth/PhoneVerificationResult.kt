/*
 * Holds phone verification flags for client existence and a registered card, plus a token.
 */
package com.redmadrobot.domain.model.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PhoneVerificationResult(
    val clientExists: Boolean,
    val hasRegisteredCard: Boolean,
    val token: String
)
