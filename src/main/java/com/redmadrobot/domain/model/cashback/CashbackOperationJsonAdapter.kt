/*
 * Converts CashbackOperation values to and from JSON objects with Moshi. The constructor asks the
 * given Moshi instance for one delegate adapter per field type, and fromJson and toJson hand each
 * property to its delegate. Reading accepts keys in any order and collects them into local
 * nullables. Only after the closing brace does it check that every non-null field arrived. Writing
 * emits the nine names in one fixed order, the same order as the options list.
 */
package com.redmadrobot.domain.model.cashback

import com.redmadrobot.domain.model.bankcards.CardType
import com.squareup.moshi.JsonAdapter

import org.joda.time.DateTime

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CashbackOperationJsonAdapter(moshi: Moshi) : JsonAdapter<CashbackOperation>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering or
     * inserting a name means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("maskedPAN",
        "cashbackAmount", "date", "operationType", "companyName", "mobileLogo",
        "cardProductIds", "collapsed", "transactions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "maskedPAN")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
        emptySet(), "cashbackAmount")

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
        emptySet(), "date")

    private val operationTypeAdapter: JsonAdapter<OperationType> =
        moshi.adapter(OperationType::class.java, emptySet(), "operationType")

    /**
     * companyName and mobileLogo share this delegate because both have the same nullable String
     * type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "companyName")

    /**
     * This delegate is nullable, so a JSON null or a missing key both leave cardProductIds null,
     * unlike transactions below.
     */
    private val nullableListOfCardTypeAdapter: JsonAdapter<List<CardType>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CardType::class.java),
        emptySet(), "cardProductIds")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "collapsed")

    private val listOfCashbackTransactionAdapter: JsonAdapter<List<CashbackTransaction>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        CashbackTransaction::class.java), emptySet(), "transactions")

    /**
     * Gives a readable label for the adapter; 42 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter").append("(").append("CashbackOperation").append(")")
    }

    /**
     * Each field starts as null so the final check can tell a missing key from a present one. If a
     * key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): CashbackOperation {
        var maskedPAN: String? = null
        var cashbackAmount: Double? = null
        var date: DateTime? = null
        var operationType: OperationType? = null
        var companyName: String? = null
        var mobileLogo: String? = null
        var cardProductIds: List<CardType>? = null
        var collapsed: Boolean? = null
        var transactions: List<CashbackTransaction>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails at once, while that key is
                // read, rather than at the end.
                0 -> maskedPAN = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maskedPAN",
                    "maskedPAN", reader)

                1 -> cashbackAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cashbackAmount", "cashbackAmount", reader)

                2 -> date = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                    "date", reader)

                3 -> operationType = operationTypeAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("operationType", "operationType", reader)

                4 -> companyName = nullableStringAdapter.fromJson(reader)
                5 -> mobileLogo = nullableStringAdapter.fromJson(reader)
                6 -> cardProductIds = nullableListOfCardTypeAdapter.fromJson(reader)
                7 -> collapsed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "collapsed", "collapsed", reader)
                8 -> transactions = listOfCashbackTransactionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("transactions", "transactions", reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace leaves the reader after this object, so a caller reading an
        // array can continue with the next element.
        reader.endObject()
        // Required fields absent from the JSON throw here. For example, {"maskedPAN":"x"} passes
        // the loop and then fails on cashbackAmount, the first missing field checked. companyName,
        // mobileLogo and cardProductIds may stay null.
        return CashbackOperation(
            maskedPAN = maskedPAN ?: throw Util.missingProperty("maskedPAN", "maskedPAN", reader),
            cashbackAmount = cashbackAmount ?: throw Util.missingProperty("cashbackAmount",
                "cashbackAmount", reader),
            date = date ?: throw Util.missingProperty("date", "date", reader),
            operationType = operationType ?: throw Util.missingProperty("operationType",
                "operationType", reader),
            companyName = companyName,
            mobileLogo = mobileLogo,
            cardProductIds = cardProductIds,
            collapsed = collapsed ?: throw Util.missingProperty("collapsed", "collapsed", reader),
            transactions = transactions ?: throw Util.missingProperty("transactions", "transactions",
                reader)
        )
    }

    /**
     * This method rejects null itself, so a caller that may hold a null operation needs the
     * nullSafe() wrapper, which handles null before reaching here.
     */
    override fun toJson(writer: JsonWriter, value_: CashbackOperation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("maskedPAN")
        stringAdapter.toJson(writer, value_.maskedPAN)
        writer.name("cashbackAmount")
        doubleAdapter.toJson(writer, value_.cashbackAmount)
        writer.name("date")
        dateTimeAdapter.toJson(writer, value_.date)
        writer.name("operationType")
        operationTypeAdapter.toJson(writer, value_.operationType)
        // For the three nullable fields, null is passed to the delegate. Whether the name then
        // appears with null or is dropped follows the writer's serializeNulls setting.
        writer.name("companyName")
        nullableStringAdapter.toJson(writer, value_.companyName)
        writer.name("mobileLogo")
        nullableStringAdapter.toJson(writer, value_.mobileLogo)
        writer.name("cardProductIds")
        nullableListOfCardTypeAdapter.toJson(writer, value_.cardProductIds)
        writer.name("collapsed")
        booleanAdapter.toJson(writer, value_.collapsed)
        writer.name("transactions")
        listOfCashbackTransactionAdapter.toJson(writer, value_.transactions)
        writer.endObject()
    }
}
