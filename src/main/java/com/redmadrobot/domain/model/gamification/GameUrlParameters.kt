/*
 * Bundles a user id, three flags, a Joda DateTime and a salt, all non-null.
 */
package com.redmadrobot.domain.model.gamification

import org.joda.time.DateTime

data class GameUrlParameters(
    val userId: String,
    val hasEmail: Boolean,
    val hasBirthDate: Boolean,
    val hasCardWithBin: Boolean,
    val lastLoginMobile: DateTime,
    val salt: String
)
