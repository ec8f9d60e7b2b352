/*
 * Holds the registered user's profile together with the access and refresh tokens from
 * registration.
 */
package com.redmadrobot.domain.model.auth

import com.redmadrobot.domain.model.user.Profile
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileRegisterResponse(
    val profile: Profile,
    val accessToken: String,
    val refreshToken: String
)
