/*
 * Two constants, PREMIUM and ONLY_FOR_PREMIUM, with ordinals in declaration order.
 */
package com.redmadrobot.domain.model.offer

enum class SpecialConditionsType {
    PREMIUM,
    ONLY_FOR_PREMIUM
}
