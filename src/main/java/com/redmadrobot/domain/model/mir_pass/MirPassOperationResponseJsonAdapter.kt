/*
 * Converts between JSON objects and MirPassOperationResponse with Moshi, mapping twelve keys to
 * constructor arguments of the same names. Reading walks the object once and matches each key
 * against a fixed options table. It stores each decoded value in a nullable local and builds the
 * response only after the object closes. Writing emits all twelve keys in table order through
 * three shared value adapters, for String, Int and DateTime. Both directions reject nulls instead
 * of producing a partial object.
 */
package com.redmadrobot.domain.model.mir_pass

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class MirPassOperationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MirPassOperationResponse>() {
    /**
     * Position in this list is the branch number in fromJson ("mpid" is 0, "dateTime" is 11), so
     * reordering names without reordering branches would put values into the wrong fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of("mpid", "bankName",
            "iataCode", "airport", "lounge", "loungeCode", "country", "countryCode", "totalCount",
            "holderCount", "guestsCount", "dateTime")

    /**
     * One String adapter serves all eight text fields; "mpid" is only the name Moshi reports if
     * this lookup fails.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "mpid")

    val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "totalCount")

    /**
     * Joda DateTime is not a Moshi built-in type, so the Moshi passed in must have a DateTime
     * adapter registered, or this lookup throws while the adapter is built.
     */
    val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter<DateTime>(DateTime::class.java,
            emptySet(), "dateTime")

    override fun toString(): String = "GeneratedJsonAdapter(MirPassOperationResponse)"

    /**
     * A null local means the key has not been seen; a JSON null value fails at once, while an
     * absent key is reported only after the object is read.
     */
    override fun fromJson(reader: JsonReader): MirPassOperationResponse {
        var mpid: String? = null
        var bankName: String? = null
        var iataCode: String? = null
        var airport: String? = null
        var lounge: String? = null
        var loungeCode: String? = null
        var country: String? = null
        var countryCode: String? = null
        var totalCount: Int? = null
        var holderCount: Int? = null
        var guestsCount: Int? = null
        var dateTime: DateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index into options, or -1 for a name not in the
            // table; a key that appears twice keeps its later value.
            when (reader.selectName(options)) {
                0 -> mpid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mpid",
                        "mpid", reader)
                1 -> bankName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bankName",
                        "bankName", reader)
                2 -> iataCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iataCode",
                        "iataCode", reader)
                3 -> airport = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("airport",
                        "airport", reader)
                4 -> lounge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lounge",
                        "lounge", reader)
                5 -> loungeCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loungeCode",
                        "loungeCode", reader)
                6 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
                        "country", reader)
                7 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
                        "countryCode", reader)
                8 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
                        "totalCount", reader)
                9 -> holderCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("holderCount",
                        "holderCount", reader)
                10 -> guestsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guestsCount",
                        "guestsCount", reader)
                11 -> dateTime = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
                        "dateTime", reader)
                -1 -> {
                    // On -1, selectName leaves the name unread, so an unknown entry such as
                    // "extra": 5 is consumed name first, then value, and extra fields are
                    // tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent key throws with its own name, so an object lacking only "holderCount" fails
        // here even though the other eleven values were valid.
        return MirPassOperationResponse(
                mpid = mpid ?: throw Util.missingProperty("mpid", "mpid", reader),
                bankName = bankName ?: throw Util.missingProperty("bankName", "bankName", reader),
                iataCode = iataCode ?: throw Util.missingProperty("iataCode", "iataCode", reader),
                airport = airport ?: throw Util.missingProperty("airport", "airport", reader),
                lounge = lounge ?: throw Util.missingProperty("lounge", "lounge", reader),
                loungeCode = loungeCode ?: throw Util.missingProperty("loungeCode", "loungeCode",
                        reader),
                country = country ?: throw Util.missingProperty("country", "country", reader),
                countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode",
                        reader),
                totalCount = totalCount ?: throw Util.missingProperty("totalCount", "totalCount", reader),
                holderCount = holderCount ?: throw Util.missingProperty("holderCount", "holderCount",
                        reader),
                guestsCount = guestsCount ?: throw Util.missingProperty("guestsCount", "guestsCount",
                        reader),
                dateTime = dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; callers that need null output wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: MirPassOperationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same fixed order as the options table, and none is skipped.
        writer.beginObject()
        writer.name("mpid")
        stringAdapter.toJson(writer, value.mpid)
        writer.name("bankName")
        stringAdapter.toJson(writer, value.bankName)
        writer.name("iataCode")
        stringAdapter.toJson(writer, value.iataCode)
        writer.name("airport")
        stringAdapter.toJson(writer, value.airport)
        writer.name("lounge")
        stringAdapter.toJson(writer, value.lounge)
        writer.name("loungeCode")
        stringAdapter.toJson(writer, value.loungeCode)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("totalCount")
        intAdapter.toJson(writer, value.totalCount)
        writer.name("holderCount")
        intAdapter.toJson(writer, value.holderCount)
        writer.name("guestsCount")
        intAdapter.toJson(writer, value.guestsCount)
        writer.name("dateTime")
        dateTimeAdapter.toJson(writer, value.dateTime)
        writer.endObject()
    }
}
