/*
 * Converts CashbackTransaction values to and from JSON with Moshi, in the same way as the
 * operation adapter. Delegate adapters for each field type are fetched once in the constructor.
 * fromJson gathers keys in any order into local nullables and validates them after the object
 * closes, and toJson writes the five names in a fixed order. cashbackAmount, date and
 * operationType are required, while cardAcceptorName and mccInfo are optional.
 */
package com.redmadrobot.domain.model.cashback

import com.squareup.moshi.JsonAdapter

import org.joda.time.DateTime

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CashbackTransactionJsonAdapter(moshi: Moshi) : JsonAdapter<CashbackTransaction>() {
    /**
     * The position of each name in this list is the number selectName yields for the matching when
     * branch below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cashbackAmount", "date",
        "operationType", "cardAcceptorName", "mccInfo")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
        emptySet(), "cashbackAmount")

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
        emptySet(), "date")

    private val operationTypeAdapter: JsonAdapter<OperationType> =
        moshi.adapter(OperationType::class.java, emptySet(), "operationType")

    /**
     * This delegate serves both cardAcceptorName and mccInfo.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "cardAcceptorName")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter").append("(").append("CashbackTransaction").append(")")
    }

    /**
     * For example, an object with cashbackAmount, date and operationType plus an extra key "tip"
     * yields a transaction with both strings null, and the unknown tip key is skipped.
     */
    override fun fromJson(reader: JsonReader): CashbackTransaction {
        var cashbackAmount: Double? = null
        var date: DateTime? = null
        var operationType: OperationType? = null
        var cardAcceptorName: String? = null
        var mccInfo: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A literal null for a required key fails here at once, whereas a missing key
                // fails only in the constructor call below.
                0 -> cashbackAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cashbackAmount", "cashbackAmount", reader)

                1 -> date = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                    "date", reader)

                2 -> operationType = operationTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "operationType", "operationType", reader)

                3 -> cardAcceptorName = nullableStringAdapter.fromJson(reader)
                4 -> mccInfo = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The first absent required field, in declaration order, decides which error is thrown.
        return CashbackTransaction(
            cashbackAmount = cashbackAmount ?: throw Util.missingProperty("cashbackAmount",
                "cashbackAmount", reader),
            date = date ?: throw Util.missingProperty("date", "date", reader),
            operationType = operationType ?: throw Util.missingProperty("operationType",
                "operationType", reader),
            cardAcceptorName = cardAcceptorName,
            mccInfo = mccInfo
        )
    }

    /**
     * The null contract is the same as in the operation adapter: null values must be handled by a
     * nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: CashbackTransaction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cashbackAmount")
        doubleAdapter.toJson(writer, value_.cashbackAmount)
        writer.name("date")
        dateTimeAdapter.toJson(writer, value_.date)
        writer.name("operationType")
        operationTypeAdapter.toJson(writer, value_.operationType)
        writer.name("cardAcceptorName")
        nullableStringAdapter.toJson(writer, value_.cardAcceptorName)
        writer.name("mccInfo")
        nullableStringAdapter.toJson(writer, value_.mccInfo)
        writer.endObject()
    }
}
