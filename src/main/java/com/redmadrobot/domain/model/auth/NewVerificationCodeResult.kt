/*
 * Holds a verification-code request result: status, session data, and optional retry delay and
 * captcha.
 */
package com.redmadrobot.domain.model.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewVerificationCodeResult(
    val status: VerificationCodeStatus,
    val sessionData: String,
    val secondsToNextAllowedRequest: Long? = null,
    val captcha: CaptchaRequest? = null
)
