/*
 * Holds a refresh token and an access token together as one value.
 */
package com.redmadrobot.domain.model.auth

data class TokensPair(
    val refreshToken: String,
    val accessToken: String
)
