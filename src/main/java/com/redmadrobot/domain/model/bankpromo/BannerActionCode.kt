/*
 * Lists banner action codes with their JSON strings; the nested Moshi adapter converts strings to
 * constants and back.
 */
package com.redmadrobot.domain.model.bankpromo

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

enum class BannerActionCode(val value: String) {
    BIRTH_DATE_IS_EMPTY("birthDateIsEmpty"),
    BIRTH_DATE("birthDate");

    class JsonAdapter {
        /**
         * A string that matches no constant yields null rather than an error.
         */
        @FromJson
        fun fromJson(code: String) = values().find { it.value == code }

        @ToJson
        fun toJson(code: BannerActionCode) = code.value
    }
}
