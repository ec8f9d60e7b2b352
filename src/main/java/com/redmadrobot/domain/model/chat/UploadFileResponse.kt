/*
 * Moshi-parsed result of a file upload: a success flag and answer text.
 */
package com.redmadrobot.domain.model.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadFileResponse(
    val success: Boolean,

    val answer: String
)
