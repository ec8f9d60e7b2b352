/*
 * Converts ChangePhoneSendCodeRequest to and from a JSON object with one required string field,
 * phone. fromJson reads phone when selectName matches index 0 and skips any other name. It then
 * builds the request, throwing if phone was null or never present. toJson writes phone back as the
 * object's only field.
 */
package com.redmadrobot.data.network.request.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangePhoneSendCodeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangePhoneSendCodeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("phone")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "phone")

    override fun fromJson(reader: JsonReader): ChangePhoneSendCodeRequest {
        // Starts null so that after endObject an absent key can be told apart from one that was
        // read.
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"phone": null} fails here through unexpectedNull; {} fails later through
                // missingProperty.
                0 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone", reader)
                -1 -> {
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChangePhoneSendCodeRequest(
                phone ?: throw Util.missingProperty("phone", "phone", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChangePhoneSendCodeRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChangePhoneSendCodeRequest)"
    }
}
