/*
 * Converts DeviceInfo to and from a JSON object with six string members, reading keys in any order
 * and writing them in a fixed order. fromJson collects each known key into a local nullable, skips
 * unknown keys, and builds the object only after the whole JSON object is consumed; toJson writes
 * every field through the same string adapter.
 */
package com.redmadrobot.domain.model.deviceinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceInfo>() {
    /**
     * Position in this list is the index selectName returns, so the when branches in fromJson must
     * follow the same order; reordering here without them would store values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("model", "name", "publicKey", "systemName", "systemVersion", "uuid")

    /**
     * One adapter with no qualifier annotations serves all six fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "model")

    override fun toString(): String = "GeneratedJsonAdapter(DeviceInfo)"
    override fun fromJson(reader: JsonReader): DeviceInfo {
        // Null here means the key has not been seen yet; a repeated key overwrites the earlier
        // value.
        var model: String? = null
        var name: String? = null
        var publicKey: String? = null
        var systemName: String? = null
        var systemVersion: String? = null
        var uuid: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key throws at once via unexpectedNull instead of
                // being stored.
                0 -> model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "model",
                    "model",
                    reader
                )

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )

                2 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "publicKey", "publicKey",
                    reader
                )

                3 -> systemName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "systemName", "systemName",
                    reader
                )

                4 -> systemVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "systemVersion", "systemVersion",
                    reader
                )

                5 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "uuid", "uuid",
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any local still null means its key was absent; arguments are checked in order, so
        // {"model":"X"} fails on name first.
        return DeviceInfo(
            model = model ?: throw Util.missingProperty("model", "model", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            publicKey = publicKey ?: throw Util.missingProperty("publicKey", "publicKey", reader),
            systemName = systemName ?: throw Util.missingProperty(
                "systemName",
                "systemName",
                reader
            ),
            systemVersion = systemVersion ?: throw Util.missingProperty(
                "systemVersion",
                "systemVersion",
                reader
            ),
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
        )
    }

    /**
     * A null DeviceInfo throws rather than writing JSON null; callers that need null output wrap
     * the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, deviceInfo: DeviceInfo?) {
        if (deviceInfo == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are emitted in declaration order regardless of the order they were read in.
        writer.beginObject()
        writer.name("model")
        stringAdapter.toJson(writer, deviceInfo.model)
        writer.name("name")
        stringAdapter.toJson(writer, deviceInfo.name)
        writer.name("publicKey")
        stringAdapter.toJson(writer, deviceInfo.publicKey)
        writer.name("systemName")
        stringAdapter.toJson(writer, deviceInfo.systemName)
        writer.name("systemVersion")
        stringAdapter.toJson(writer, deviceInfo.systemVersion)
        writer.name("uuid")
        stringAdapter.toJson(writer, deviceInfo.uuid)
        writer.endObject()
    }
}
