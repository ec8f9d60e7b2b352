package com.redmadrobot.domain.model.cashback

import unnamed.Json

enum class OperationType {
    @Json(name = "purchase")
    PURCHASE,

    @Json(name = "refund")
    REFUND
}
