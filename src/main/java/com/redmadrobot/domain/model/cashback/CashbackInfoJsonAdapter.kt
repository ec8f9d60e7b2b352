/*
 * Reads and writes CashbackInfo as a JSON object with the keys cashbackAmount and userHasCards,
 * handing each value to Moshi's own Double and Boolean adapters. fromJson only builds the result
 * after the whole object has been consumed, so a field that is absent or explicitly null fails
 * with an error from Moshi's Util rather than a default value. toJson writes the same two keys in
 * a fixed order and refuses a null value.
 */
package com.redmadrobot.domain.model.cashback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CashbackInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CashbackInfo>() {

    /**
     * selectName returns the index in this list, so 0 means cashbackAmount and 1 means
     * userHasCards in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "cashbackAmount",
            "userHasCards"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "cashbackAmount")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "userHasCards")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "CashbackInfo" + ")"
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): CashbackInfo {
        // Locals stay nullable so keys can arrive in any order and absence can be detected once
        // the object ends.
        var cashbackAmount: Double? = null
        var userHasCards: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cashbackAmount = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cashbackAmount",
                                "cashbackAmount", reader)
                1 -> userHasCards = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userHasCards",
                                "userHasCards", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen in the JSON leaves its local null, which becomes a missing-property
        // error here.
        return CashbackInfo(
                cashbackAmount = cashbackAmount
                        ?: throw Util.missingProperty("cashbackAmount", "cashbackAmount", reader),
                userHasCards = userHasCards
                        ?: throw Util.missingProperty("userHasCards", "userHasCards", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CashbackInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cashbackAmount")
        doubleAdapter.toJson(writer, value.cashbackAmount)
        writer.name("userHasCards")
        booleanAdapter.toJson(writer, value.userHasCards)
        writer.endObject()
    }
}
