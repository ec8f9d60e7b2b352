/*
 * Two constants with mixed-case names, so lookups by name must match this exact case.
 */
package com.redmadrobot.domain.model.prizes

enum class PrizeAvailabilityCode {
    AllSeriesAlreadyYours,
    RegistrationOutOfDate
}
