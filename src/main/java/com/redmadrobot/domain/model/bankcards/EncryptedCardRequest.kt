/*
 * Request body of two strings, key and data, both non-null.
 */
package com.redmadrobot.domain.model.bankcards

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EncryptedCardRequest(
    val key: String,
    val data: String
)
