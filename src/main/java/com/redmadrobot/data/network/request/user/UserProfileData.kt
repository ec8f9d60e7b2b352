/*
 * Request body for profile data; name and email default to null, while sex and birthDate are
 * required.
 */
package com.redmadrobot.data.network.request.user

import com.redmadrobot.domain.model.user.Sex
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserProfileData(
    val name: String? = null,
    val sex: Sex,
    val birthDate: String,
    val email: String? = null
)
