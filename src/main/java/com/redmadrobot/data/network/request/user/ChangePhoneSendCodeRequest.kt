/*
 * Request body holding the new phone number to which a change code is sent.
 */
package com.redmadrobot.data.network.request.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChangePhoneSendCodeRequest(
        val phone: String
)
