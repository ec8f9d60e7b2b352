/*
 * Maps AuthByTokenResponse to and from a JSON object holding accessToken and refreshToken, both
 * required strings. Unknown names are skipped. Each token is checked for JSON null as it is read,
 * but whether it is absent is checked only after endObject, just before the constructor call.
 */
package com.redmadrobot.domain.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED
 */
class AuthByTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthByTokenResponse>() {
    /**
     * Each name's position here is the index selectName returns: 0 or 1. Unmatched names give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "refreshToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "accessToken")

    override fun toString(): String = "GeneratedJsonAdapter(AuthByTokenResponse)"

    override fun fromJson(reader: JsonReader): AuthByTokenResponse {
        var accessToken: String? = null
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit null fails here. If a name is repeated, its last value wins.
            when (reader.selectName(options)) {0 ->accessToken = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("accessToken", "accessToken", reader)
            1 ->refreshToken = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("refreshToken", "refreshToken", reader)
            -1 ->{
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }}
        }
        reader.endObject()
        // accessToken is checked before refreshToken, so an empty object reports accessToken as
        // missing.
        return AuthByTokenResponse(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader)
        )
    }

    /**
     * Writes accessToken first and then refreshToken. A null value_ throws instead of writing JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: AuthByTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }
}
