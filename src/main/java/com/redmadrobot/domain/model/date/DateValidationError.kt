/*
 * Reasons a date check can fail, as carried by BirthDateValidationResult.
 */
package com.redmadrobot.domain.model.date

enum class DateValidationError {
    TOO_YOUNG,
    INPUT_ERROR
}
