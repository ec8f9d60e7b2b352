/*
 * Three-valued sex field of Profile, including an UNKNOWN value.
 */
package com.redmadrobot.domain.model.user

enum class Sex {
    MALE, FEMALE, UNKNOWN
}
