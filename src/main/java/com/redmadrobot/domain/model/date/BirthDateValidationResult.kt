/*
 * Result of checking a birth date: its value, a validity flag, an error and how the date was
 * entered.
 */
package com.redmadrobot.domain.model.date

import org.joda.time.DateTime

data class BirthDateValidationResult(
        val value: DateTime?,
        val isCorrect: Boolean,
        val error: DateValidationError?,
        val isCalendarPickerUsed: Boolean
)
