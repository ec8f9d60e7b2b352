/*
 * Maps offer kinds to strings; the companion constants repeat those strings as compile-time
 * values.
 */
package com.redmadrobot.domain.model.offer

enum class OfferType(val value: String) {
    CASHBACK("cashback"),
    DISCOUNT("discount"),
    OTHER("other");

    companion object {
        const val CASHBACK_TYPE = "cashback"
        const val DISCOUNT_TYPE = "discount"
        const val OTHER_TYPE = "other"
    }
}
