/*
 * Lists the four visual styles an offer button can take.
 */
package com.redmadrobot.domain.model.offer

enum class OfferButtonStyle {
    NORMAL,
    OUTLINED,
    FILLED,
    DISABLED
}
