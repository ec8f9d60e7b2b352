/*
 * Two statuses, each read by Moshi from a JSON string equal to its constant name.
 */
package com.redmadrobot.domain.model.auth

import com.squareup.moshi.Json

enum class VerificationCodeStatus {
    @Json(name = "CODE_SENT")
    CODE_SENT,

    @Json(name = "CAPTCHA")
    CAPTCHA,
}
