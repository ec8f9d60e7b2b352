/*
 * Request body pairing session data with the verification code for a phone change.
 */
package com.redmadrobot.data.network.request.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChangePhoneConfirmCodeRequest(
        val sessionData: String,
        val verificationCode: String
)
