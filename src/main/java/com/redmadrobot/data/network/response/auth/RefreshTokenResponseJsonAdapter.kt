/*
 * Reads and writes RefreshTokenResponse as a JSON object with two required string properties,
 * accessToken and refreshToken. fromJson gathers both into nullable locals while walking the
 * object. It builds the response only after the object is closed, so a missing or null token fails
 * rather than producing a partial value.
 */
package com.redmadrobot.data.network.response.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED
 */
class RefreshTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefreshTokenResponse>() {
    /**
     * selectName returns 0 for accessToken, 1 for refreshToken, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "refreshToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "accessToken")

    override fun toString(): String = "GeneratedJsonAdapter(RefreshTokenResponse)"

    override fun fromJson(reader: JsonReader): RefreshTokenResponse {
        var accessToken: String? = null
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null is rejected at once through unexpectedNull. A repeated name overwrites
            // the earlier value.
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
        // A token never seen in the object fails here. For example, {"accessToken":"a"} throws
        // missingProperty for refreshToken.
        return RefreshTokenResponse(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader)
        )
    }

    /**
     * A null response throws. Callers writing nullable values must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: RefreshTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }
}
