/*
 * Converts MirPassDigestResponse to and from a JSON object with "active" and "inactive" arrays,
 * using one shared Moshi list adapter for both card lists. fromJson reads keys in any order into
 * nullable locals and builds the result only after the whole object is read. A null or missing
 * list throws. toJson always writes "active" and then "inactive", and it rejects a null value.
 */
package com.redmadrobot.domain.model.mir_pass

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MirPassDigestResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MirPassDigestResponse>() {
    /**
     * selectName returns the index in this list: 0 means "active", 1 means "inactive", and -1
     * means the key is not in the list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active", "inactive")

    /**
     * Both keys parse the same list type, so one adapter serves both. The "activeMirPass" name
     * only labels it in errors.
     */
    private val listOfMirPassCardResponseAdapter:
            JsonAdapter<List<MirPassCardResponse>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, MirPassCardResponse::class.java), emptySet(), "activeMirPass")

    override fun toString(): String = "GeneratedJsonAdapter(MirPassDigestResponse)"

    override fun fromJson(reader: JsonReader): MirPassDigestResponse {
        reader.beginObject()
        var activeMirPass: List<MirPassCardResponse>? = null
        var inactiveMirPass: List<MirPassCardResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    activeMirPass =
                            listOfMirPassCardResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activeMirPass", "active", reader)
                }
                1 -> {
                    inactiveMirPass =
                            listOfMirPassCardResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inactiveMirPass", "inactive", reader)
                }
                else -> {
                    // When selectName returns -1, the name has not been read yet, so skipName must
                    // run before skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, its last value wins. For example, two "active" arrays keep the
        // second one.
        return MirPassDigestResponse(
                activeMirPass ?: throw Util.missingProperty("activeMirPass", "active", reader),
                inactiveMirPass ?: throw Util.missingProperty("inactiveMirPass", "inactive", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MirPassDigestResponse?) {
        if (value == null) {
            // Callers that need null support wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.apply {
            beginObject()
            name("active")
            listOfMirPassCardResponseAdapter.toJson(this, value.activeMirPass)
            name("inactive")
            listOfMirPassCardResponseAdapter.toJson(this, value.inactiveMirPass)
            endObject()
        }
    }
}
