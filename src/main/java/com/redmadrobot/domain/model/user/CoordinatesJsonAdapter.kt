/*
 * Converts Coordinates to and from a JSON object with numeric latitude and longitude, both
 * required. fromJson accepts the keys in any order, skips unknown ones and fails on a null or
 * missing coordinate. For a non-null value, toJson writes latitude and then longitude.
 */
package com.redmadrobot.domain.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoordinatesJsonAdapter(moshi: Moshi) : JsonAdapter<Coordinates>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "latitude",
        "longitude",
    )

    /**
     * One Double adapter is resolved once when this adapter is built and is shared by both
     * coordinates.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "latitude",
    )

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Coordinates").append(')')
    }

    override fun fromJson(reader: JsonReader): Coordinates {
        // A boxed Double is used so that null marks a coordinate not yet read.
        var latitude: Double? = null
        var longitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val result: Double? = doubleAdapter.fromJson(reader)
                    // An explicit JSON null fails here rather than being treated as absent. For
                    // example, {"latitude":null,"longitude":1.0} stops at this check with an error
                    // naming latitude.
                    if (result == null) {
                        throw Util.unexpectedNull("latitude", "latitude", reader)
                    }
                    latitude = result
                }
                1 -> {
                    val result: Double? = doubleAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("longitude", "longitude", reader)
                    }
                    longitude = result
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so if both keys are absent the error names latitude.
        return Coordinates(
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Coordinates?) {
        // Null input must be handled by a nullSafe() wrapper around this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }
}
