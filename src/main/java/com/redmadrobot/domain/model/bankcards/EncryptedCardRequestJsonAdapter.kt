/*
 * Converts between EncryptedCardRequest and a two-key JSON object. Both keys go through one
 * non-null String adapter. fromJson accepts the keys in any order and ignores unknown ones. It
 * throws if either key is null or missing.
 */
package com.redmadrobot.domain.model.bankcards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EncryptedCardRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EncryptedCardRequest>() {
    /**
     * Index 0 is "key" and index 1 is "data", which matches the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "key")

    override fun fromJson(reader: JsonReader): EncryptedCardRequest? {
        var key: String? = null
        // The underscore only keeps the local separate from the "data" constructor parameter; a
        // repeated key overwrites the earlier value.
        var data_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected at once, while a missing key is caught only after the
                // object ends.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                        reader)
                1 -> data_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "data", reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"key":"k"} throws missingProperty for data.
        return EncryptedCardRequest(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EncryptedCardRequest?) {
        // Null is rejected; callers that need null output wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EncryptedCardRequest)"
}
