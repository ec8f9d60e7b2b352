/*
 * Holds one required token string, mapped to and from JSON as "token".
 */
package com.redmadrobot.domain.model.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatInitInfo(
    val token: String
)
