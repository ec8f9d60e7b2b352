/*
 * Converts between JSON objects and NewMirPassRequest with Moshi, using one String adapter for all
 * five fields. fromJson collects each value into a nullable local chosen by its options index and
 * skips unknown keys. It builds the request only after endObject. toJson writes the five keys in
 * the same order as the options table.
 */
package com.redmadrobot.domain.model.mir_pass

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewMirPassRequestJsonAdapter(moshi: Moshi) : JsonAdapter<NewMirPassRequest>() {
    /**
     * Position in this list is the branch number in fromJson; for example, "phone" is 4.
     */
    val options: JsonReader.Options = JsonReader.Options.of("mpid", "code", "firstName",
            "lastName", "phone")

    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "mpid")

    override fun toString(): String = "GeneratedJsonAdapter(NewMirPassRequest)"

    override fun fromJson(reader: JsonReader): NewMirPassRequest {
        var mpid: String? = null
        var code: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key keeps its last value; a JSON null for any known key throws at once,
            // naming that key.
            when (reader.selectName(options)) {
                0 -> mpid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mpid",
                        "mpid", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)
                2 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
                        "firstName", reader)
                3 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
                        "lastName", reader)
                4 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone",
                        "phone", reader)
                -1 -> {
                    // selectName leaves an unrecognized name unread, so both the name and its
                    // value must be skipped before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key, such as an object without "code", throws here with that key's name, after
        // the whole object has been read.
        return NewMirPassRequest(
                mpid = mpid ?: throw Util.missingProperty("mpid", "mpid", reader),
                code = code ?: throw Util.missingProperty("code", "code", reader),
                firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                phone = phone ?: throw Util.missingProperty("phone", "phone", reader)
        )
    }

    /**
     * Writing null is refused; wrap the adapter with nullSafe() to emit JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value: NewMirPassRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mpid")
        stringAdapter.toJson(writer, value.mpid)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }
}
