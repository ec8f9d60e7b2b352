/*
 * Converts MirPassCardResponse to and from JSON with Moshi. Each field is handed to a per-type
 * adapter taken from the Moshi instance at construction. fromJson matches key names against a
 * fixed options table and collects the values into nullable locals. Only after the object closes
 * does it build the result, so missing required fields are caught then. toJson writes all eight
 * fields in declaration order.
 */
package com.redmadrobot.domain.model.mir_pass

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

internal class MirPassCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MirPassCardResponse>() {
    /**
     * The position of each name here is the index that selectName returns and the when branches in
     * fromJson match on. Reordering this list without the branches would put values in the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mpid", "bankName", "firstName", "lastName",
            "qr", "passCount", "status", "expirationDate")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "mpid")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "bankName")

    /**
     * For Int, javaPrimitiveType is never null, so the primitive int adapter is requested. The
     * boxed class is only a fallback.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType ?: Int::class.java, emptySet(),
            "passCount")

    private val mirPassCardStatusAdapter = moshi.adapter<MirPassCardStatus>(MirPassCardStatus::class.java, emptySet(), "status")

    private val dateTimeAdapter = moshi.adapter<DateTime>(DateTime::class.java, emptySet(), "expirationDate")

    override fun toString(): String {
        return "GeneratedJsonAdapter(MirPassCardResponse)"
    }

    override fun fromJson(reader: JsonReader): MirPassCardResponse {
        reader.beginObject()
        var mpid: String? = null
        var bankName: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var qr: String? = null
        var passCount: Int? = null
        var status: MirPassCardStatus? = null
        var expirationDate: DateTime? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra JSON fields are
                    // ignored. If a key repeats, the later value overwrites the earlier one.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails at once with unexpectedNull. A
                // field that is absent fails later, in missingProperty.
                0 -> mpid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mpid", "mpid", reader)
                // bankName accepts null and stays null if the key never appears.
                1 -> bankName = nullableStringAdapter.fromJson(reader)
                2 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                3 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                4 -> qr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qr", "qr", reader)
                5 -> passCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passCount", "passCount",
                    reader)
                6 -> status = mirPassCardStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                7 -> expirationDate = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expirationDate", "expirationDate", reader)
            }
        }
        reader.endObject()

        // Any required local still null here means its key never appeared. For example, JSON
        // without "qr" gets through the loop but throws missingProperty for qr.
        return MirPassCardResponse(mpid = mpid ?: throw Util.missingProperty("mpid", "mpid", reader),
            bankName = bankName,
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
            qr = qr ?: throw Util.missingProperty("qr", "qr", reader),
            passCount = passCount ?: throw Util.missingProperty("passCount", "passCount", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            expirationDate = expirationDate ?: throw Util.missingProperty("expirationDate", "expirationDate",
                reader))
    }

    override fun toJson(writer: JsonWriter, value: MirPassCardResponse?) {
        if (value == null) {
            // A null top-level value is rejected here. Callers that need nulls must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mpid")
        stringAdapter.toJson(writer, value.mpid)
        writer.name("bankName")
        // Only bankName goes through the nullable adapter, matching its nullable property type.
        nullableStringAdapter.toJson(writer, value.bankName)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("qr")
        stringAdapter.toJson(writer, value.qr)
        writer.name("passCount")
        intAdapter.toJson(writer, value.passCount)
        writer.name("status")
        mirPassCardStatusAdapter.toJson(writer, value.status)
        writer.name("expirationDate")
        dateTimeAdapter.toJson(writer, value.expirationDate)
        writer.endObject()
    }
}
