/*
 * Card lifecycle states. The @Json names map JSON strings to constants, and status holds that same
 * text.
 */
package com.redmadrobot.domain.model.mir_pass

import com.squareup.moshi.Json

enum class MirPassCardStatus(val status: String) {
    @Json(name = "REGISTERED")
    REGISTERED("REGISTERED"),
    @Json(name = "SUSPENDED")
    SUSPENDED("SUSPENDED"),
    @Json(name = "DELETED")
    DELETED("DELETED")
}
