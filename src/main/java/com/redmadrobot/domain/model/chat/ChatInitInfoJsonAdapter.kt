/*
 * Converts ChatInitInfo to and from a JSON object with one "token" field, handing the string value
 * to Moshi's String adapter. Reading skips unknown names and fails if the token is null or absent;
 * writing rejects a null value.
 */
package com.redmadrobot.domain.model.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatInitInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ChatInitInfo>() {
    /**
     * Name table for selectName: index 0 matches "token", and -1 means any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "token")
    override fun toString(): String {
        return  "GeneratedJsonAdapter(ChatInitInfo)"
    }

    override fun fromJson(reader: JsonReader): ChatInitInfo {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, separately from a missing key.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing token key is only detected after the whole object has been read.
        return ChatInitInfo(
                token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatInitInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
