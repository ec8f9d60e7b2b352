/*
 * Converts UpdateRegionRequest to and from a JSON object with one integer field, regionId.
 * fromJson matches each name against the options table and reads regionId through the Int adapter.
 * It skips unknown names and throws if regionId is null or absent. toJson writes the same single
 * field back.
 */
package com.redmadrobot.data.network.request.region

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateRegionRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<UpdateRegionRequest>() {
    /**
     * selectName returns 0 for regionId and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("regionId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "regionId")

    override fun fromJson(reader: JsonReader): UpdateRegionRequest {
        // Stays null until the key is read, which lets the check after endObject detect a missing
        // field; a repeated key keeps its last value.
        var regionId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> regionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regionId", "regionId",
                    reader)
                -1 -> {
                    // Consumes the unknown name and its whole value, so the loop resumes at the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit JSON null fails earlier through unexpectedNull; only an absent key reaches
        // missingProperty here.
        return UpdateRegionRequest(
                regionId ?: throw Util.missingProperty("regionId", "regionId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateRegionRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("regionId")
        intAdapter.toJson(writer, value.regionId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpdateRegionRequest)"
    }
}
