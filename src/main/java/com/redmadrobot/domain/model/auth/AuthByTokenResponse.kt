/*
 * Token pair read by a Moshi-generated adapter; both fields must be present and non-null.
 */
package com.redmadrobot.domain.model.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthByTokenResponse(val accessToken: String, val refreshToken: String)
