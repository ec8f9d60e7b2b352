/*
 * Maps ChangePhoneSendCodeResult to and from a JSON object holding sessionData and
 * secondsToNextAllowedRequest. Both fields are required, so fromJson fails if either key is null
 * or absent. The class has no defaults, so fromJson calls the constructor directly rather than by
 * reflection. toJson writes both keys in a fixed order and rejects a null value.
 */
package com.redmadrobot.domain.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangePhoneSendCodeResultJsonAdapter(moshi: Moshi) : JsonAdapter<ChangePhoneSendCodeResult>() {

    /**
     * Indexes follow this order: 0 is sessionData and 1 is secondsToNextAllowedRequest.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sessionData",
        "secondsToNextAllowedRequest",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "sessionData",
    )

    /**
     * A Long adapter accepts second counts beyond the Int range.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "secondsToNextAllowedRequest",
    )

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ChangePhoneSendCodeResult").append(')')
    }

    override fun fromJson(reader: JsonReader): ChangePhoneSendCodeResult {
        // The locals are nullable so that a key never seen can be told apart from one that was
        // read. A duplicate key simply overwrites the earlier value.
        var sessionData: String? = null
        var secondsToNextAllowedRequest: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val result: String? = stringAdapter.fromJson(reader)
                    // A JSON null for sessionData is rejected at once, and the error carries the
                    // key name and the reader's current path.
                    if (result == null) {
                        throw Util.unexpectedNull("sessionData", "sessionData", reader)
                    }
                    sessionData = result
                }
                1 -> {
                    val result: Long? = longAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("secondsToNextAllowedRequest", "secondsToNextAllowedRequest", reader)
                    }
                    secondsToNextAllowedRequest = result
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local still null here means its key never appeared, so missingProperty reports it only
        // after the whole object has been consumed.
        return ChangePhoneSendCodeResult(
            sessionData = sessionData ?: throw Util.missingProperty("sessionData", "sessionData", reader),
            secondsToNextAllowedRequest = secondsToNextAllowedRequest ?:
                throw Util.missingProperty(
                    "secondsToNextAllowedRequest",
                    "secondsToNextAllowedRequest",
                    reader
                ),
        )
    }

    override fun toJson(writer: JsonWriter, value: ChangePhoneSendCodeResult?) {
        // Callers who need null support wrap this adapter with nullSafe(), which writes the null
        // itself.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionData")
        stringAdapter.toJson(writer, value.sessionData)
        writer.name("secondsToNextAllowedRequest")
        longAdapter.toJson(writer, value.secondsToNextAllowedRequest)
        writer.endObject()
    }
}
