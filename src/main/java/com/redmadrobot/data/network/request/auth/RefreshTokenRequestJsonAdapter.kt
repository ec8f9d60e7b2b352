/*
 * Converts RefreshTokenRequest to and from a JSON object holding one string, "signature". One
 * String adapter from Moshi serves both directions. fromJson collects the value into a local and
 * builds the request only after the object closes.
 */
package com.redmadrobot.data.network.request.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RefreshTokenRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefreshTokenRequest>() {
    /**
     * Index 0 here must match the 0 branch in fromJson, and selectName returns -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("signature")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "signature")

    override fun fromJson(reader: JsonReader): RefreshTokenRequest {
        var signature: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once, and a repeated key simply overwrites the
                // earlier value.
                0 -> signature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signature",
                    "signature", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here without the key, as with {}, throws a missing-property error instead of
        // building a request with no signature.
        return RefreshTokenRequest(
            signature = signature ?: throw Util.missingProperty("signature", "signature", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RefreshTokenRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("signature")
        stringAdapter.toJson(writer, value.signature)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RefreshTokenRequest").append(')')
    }
}
