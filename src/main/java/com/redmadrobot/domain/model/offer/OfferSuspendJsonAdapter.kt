/*
 * Reads and writes OfferSuspend JSON with Moshi, passing each DateTime to the adapter the Moshi
 * instance provides for that type. fromJson reads the names, keeps the values in local variables
 * and builds the object only after endObject. toJson always writes both names, and writes
 * termination even when it is null.
 */
package com.redmadrobot.domain.model.offer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class OfferSuspendJsonAdapter(moshi: Moshi) : JsonAdapter<OfferSuspend>() {

    /**
     * Position 0 maps to beginning and position 1 to termination in fromJson's when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("beginning", "termination")

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "beginning")

    /**
     * This requests the same DateTime type as the adapter above; the nullable declared type lets
     * termination keep a JSON null.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java, emptySet(), "termination")

    override fun toString(): String = "GeneratedJsonAdapter(OfferSuspend)"

    override fun fromJson(reader: JsonReader): OfferSuspend {
        var beginning: DateTime? = null
        var termination: DateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    beginning = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("beginning", "beginning", reader)
                1 ->
                    termination = nullableDateTimeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing beginning fails here; a termination that is absent or null stays null.
        return OfferSuspend(beginning ?: throw Util.missingProperty("beginning", "beginning", reader), termination)
    }

    override fun toJson(writer: JsonWriter, value: OfferSuspend?) {
        // Only non-null values can be written; callers with nullable values must wrap this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("beginning")
        dateTimeAdapter.toJson(writer, value.beginning)
        writer.name("termination")
        nullableDateTimeAdapter.toJson(writer, value.termination)
        writer.endObject()
    }
}
