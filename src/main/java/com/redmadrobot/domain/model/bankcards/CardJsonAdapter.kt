/*
 * Converts between Card and a JSON object with Moshi, using a delegate adapter for each value type
 * that is looked up from the Moshi instance once, at construction. fromJson gathers keys in any
 * order into local variables, matched by their position in the options table. It builds the Card
 * only after the whole object has been read. id, maskedPAN and status are required, and the other
 * five may be absent or null. toJson writes all eight keys in a fixed order.
 */
package com.redmadrobot.domain.model.bankcards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CardJsonAdapter(moshi: Moshi) : JsonAdapter<Card>() {
    /**
     * The index of each name here is the number selectName returns, so this list and the branches
     * in fromJson must change together; for example, "status" is index 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "maskedPAN", "status",
            "bankName", "bankId", "cardProductIds", "cardRegistrationDate", "cardPrograms")

    /**
     * Non-null String adapter shared by both id and maskedPAN.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val cardStatusAdapter: JsonAdapter<CardStatus> =
            moshi.adapter(CardStatus::class.java, emptySet(), "status")

    /**
     * Shared by bankName, bankId and cardRegistrationDate; a JSON null comes back as null instead
     * of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "bankName")

    /**
     * newParameterizedType builds the List<CardType> type, so Moshi supplies a list adapter whose
     * elements go through the CardType enum adapter.
     */
    private val nullableListOfCardTypeAdapter: JsonAdapter<List<CardType>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CardType::class.java),
                    emptySet(), "cardProductIds")

    private val nullableListOfCardProgramAdapter: JsonAdapter<List<CardProgram>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CardProgram::class.java),
                    emptySet(), "cardPrograms")

    override fun fromJson(reader: JsonReader): Card? {
        // A null local means the key has not been seen yet; if a key is repeated, the later value
        // overwrites the earlier one.
        var id: String? = null
        var maskedPAN: String? = null
        var status: CardStatus? = null
        var bankName: String? = null
        var bankId: String? = null
        var cardProductIds: List<CardType>? = null
        var cardRegistrationDate: String? = null
        var cardPrograms: List<CardProgram>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 when the name is not in options.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here with unexpectedNull, while
                // a missing key fails later with missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> maskedPAN = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maskedPAN", "maskedPAN", reader)
                2 -> status = cardStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "status", reader)
                3 -> bankName = nullableStringAdapter.fromJson(reader)
                4 -> bankId = nullableStringAdapter.fromJson(reader)
                5 -> cardProductIds = nullableListOfCardTypeAdapter.fromJson(reader)
                6 -> cardRegistrationDate = nullableStringAdapter.fromJson(reader)
                7 -> cardPrograms = nullableListOfCardProgramAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be skipped so the reader lands on the next
                    // key, which means unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in order; {"id":"1","status":"Blocked"} passes the id check
        // and then throws missingProperty for maskedPAN.
        return Card(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                maskedPAN = maskedPAN ?: throw Util.missingProperty("maskedPAN", "maskedPAN",
                        reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                bankName = bankName,
                bankId = bankId,
                cardProductIds = cardProductIds,
                cardRegistrationDate = cardRegistrationDate,
                cardPrograms = cardPrograms
        )
    }

    override fun toJson(writer: JsonWriter, value_: Card?) {
        // Null is rejected; callers that need null output wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("maskedPAN")
        stringAdapter.toJson(writer, value_.maskedPAN)
        writer.name("status")
        cardStatusAdapter.toJson(writer, value_.status)
        writer.name("bankName")
        nullableStringAdapter.toJson(writer, value_.bankName)
        writer.name("bankId")
        nullableStringAdapter.toJson(writer, value_.bankId)
        writer.name("cardProductIds")
        nullableListOfCardTypeAdapter.toJson(writer, value_.cardProductIds)
        writer.name("cardRegistrationDate")
        nullableStringAdapter.toJson(writer, value_.cardRegistrationDate)
        writer.name("cardPrograms")
        nullableListOfCardProgramAdapter.toJson(writer, value_.cardPrograms)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Card)"
}
