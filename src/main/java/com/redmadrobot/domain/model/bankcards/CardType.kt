/*
 * Card product type whose only constant, SUPREME, reads and writes as JSON "MIRSUPREME".
 */
package com.redmadrobot.domain.model.bankcards

import com.squareup.moshi.Json

enum class CardType {
    @Json(name = "MIRSUPREME") SUPREME
}
