/*
 * Lists the cashback operation kinds, each read and written as its lowercase @Json name.
 */
package com.redmadrobot.domain.model.cashback

import com.squareup.moshi.Json

enum class OperationType {
    @Json(name = "purchase")
    PURCHASE,

    @Json(name = "refund")
    REFUND
}
