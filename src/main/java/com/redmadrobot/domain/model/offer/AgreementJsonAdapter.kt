/*
 * Converts between JSON objects and Agreement, whose fields promoActionId (a string) and
 * agreementDate (a Joda DateTime) are both required. Reading collects each known key into a
 * nullable local and rejects an explicit null at once. It rejects absent keys only after the whole
 * object is consumed. Writing emits both keys in fixed order. The Moshi instance given to the
 * constructor must supply a DateTime adapter, because Moshi has none built in for Joda types.
 */
package com.redmadrobot.domain.model.offer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

/**
 * Generated JSON adapter for serializing and deserializing [Agreement] JSON.
 * <p>
 * Source file: [com.redmadrobot.domain.model.offer.Agreement].
 */
class AgreementJsonAdapter(moshi: Moshi) : JsonAdapter<Agreement>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is promoActionId and 1 is
     * agreementDate.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("promoActionId", "agreementDate")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "promoActionId")

    /**
     * Adapter lookup happens once, at construction, so a missing DateTime adapter fails when this
     * class is built rather than on the first parse.
     */
    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
        emptySet(), "agreementDate")

    override fun fromJson(reader: JsonReader): Agreement {
        reader.beginObject()
        var promoActionId: String? = null
        var agreementDate: DateTime? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null value throws a JsonDataException from Util.unexpectedNull that names
                // the field and the reader's path.
                0 -> promoActionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "promoActionId", "promoActionId", reader)
                1 -> agreementDate = dateTimeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("agreementDate", "agreementDate", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped name and value alike, because selectName leaves the
                    // name unconsumed when it returns -1.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so {"promoActionId":"x"} fails here
        // with a missing-property error for agreementDate.
        return Agreement(
            promoActionId = promoActionId ?: throw Util.missingProperty("promoActionId",
                    "promoActionId", reader),
            agreementDate = agreementDate ?: throw Util.missingProperty("agreementDate",
                    "agreementDate", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Agreement?) {
        // A null object is rejected; nullSafe() must wrap this adapter wherever an Agreement may
        // be null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promoActionId")
        stringAdapter.toJson(writer, value_.promoActionId)
        writer.name("agreementDate")
        dateTimeAdapter.toJson(writer, value_.agreementDate)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("Agreement").append(')')
        }
}
