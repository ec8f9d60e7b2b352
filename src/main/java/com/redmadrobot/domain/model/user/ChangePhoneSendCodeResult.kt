/*
 * Holds a session string and a seconds count, both required in JSON.
 */
package com.redmadrobot.domain.model.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChangePhoneSendCodeResult(
    val sessionData: String,
    val secondsToNextAllowedRequest: Long
)
