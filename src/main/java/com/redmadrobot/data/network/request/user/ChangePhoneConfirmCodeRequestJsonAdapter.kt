/*
 * Reads and writes ChangePhoneConfirmCodeRequest as a JSON object with two required string fields,
 * sessionData and verificationCode. fromJson walks the object's names and maps them through the
 * options indexes. It reads both values with the one shared String adapter and drops unknown
 * names. After the object closes, it builds the request only if both fields were seen with
 * non-null values. toJson emits the two fields in a fixed order.
 */
package com.redmadrobot.data.network.request.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangePhoneConfirmCodeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangePhoneConfirmCodeRequest>() {
    /**
     * The order here sets the indexes: sessionData is 0, verificationCode is 1, and an unknown
     * name is -1.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("sessionData", "verificationCode")

    /**
     * Both fields are plain strings, so this one adapter serves both of them in reading and
     * writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "sessionData")

    override fun fromJson(reader: JsonReader): ChangePhoneConfirmCodeRequest {
        // Both locals start null and are set only when their key appears; a duplicate key
        // overwrites the earlier value.
        var sessionData: String? = null
        var verificationCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sessionData = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("sessionData",
                            "sessionData",
                            reader)
                // A present key with a null value fails at once, so {"verificationCode": null}
                // never reaches construction.
                1 -> verificationCode = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("verificationCode",
                            "verificationCode",
                            reader)
                -1 -> {
                    // Unknown names must be skipped together with their values, or the reader
                    // would misread the next value as a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The fields are checked in argument order; for an empty object {}, the exception names
        // sessionData, not verificationCode.
        return ChangePhoneConfirmCodeRequest(
                sessionData ?: throw Util.missingProperty("sessionData",
                    "sessionData",
                    reader),
                verificationCode ?: throw Util.missingProperty("verificationCode",
                    "verificationCode",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChangePhoneConfirmCodeRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both fields are always written, sessionData first and then verificationCode.
        writer.beginObject()
        writer.name("sessionData")
        stringAdapter.toJson(writer, value.sessionData)
        writer.name("verificationCode")
        stringAdapter.toJson(writer, value.verificationCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChangePhoneConfirmCodeRequest)"
    }
}
