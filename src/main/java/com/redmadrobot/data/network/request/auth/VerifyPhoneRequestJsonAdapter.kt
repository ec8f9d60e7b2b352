/*
 * Converts VerifyPhoneRequest to and from a JSON object with two required strings, sessionData and
 * verificationCode. One String adapter serves both keys in both directions. fromJson gathers
 * values into locals and constructs the request only after the object ends.
 */
package com.redmadrobot.data.network.request.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VerifyPhoneRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyPhoneRequest>() {
    /**
     * Indices 0 and 1 follow this order and must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sessionData",
        "verificationCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "sessionData")

    override fun fromJson(reader: JsonReader): VerifyPhoneRequest {
        var sessionData: String? = null
        var verificationCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a null value throws at once and names the key, while a
                // duplicate key keeps the last value.
                0 -> sessionData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionData",
                    "sessionData", reader)
                1 -> verificationCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verificationCode",
                    "verificationCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key is missing, as with {"sessionData":"s"}, a missing-property error for
        // verificationCode is thrown here, after the reader has consumed the whole object.
        return VerifyPhoneRequest(
            sessionData = sessionData ?: throw Util.missingProperty("sessionData", "sessionData",
                reader),
            verificationCode = verificationCode ?: throw Util.missingProperty("verificationCode",
                "verificationCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VerifyPhoneRequest?) {
        // Null cannot be written directly, so callers who need nulls must use a null-safe wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionData")
        stringAdapter.toJson(writer, value.sessionData)
        writer.name("verificationCode")
        stringAdapter.toJson(writer, value.verificationCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("VerifyPhoneRequest").append(')')
    }
}
