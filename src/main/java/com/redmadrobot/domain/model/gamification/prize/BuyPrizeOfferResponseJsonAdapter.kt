/*
 * Reads and writes BuyPrizeOfferResponse JSON with Moshi. fromJson gathers prize and balance into
 * locals while walking the object's keys and then builds the response, so the order of keys in the
 * input does not matter. The prize may be absent or null, but the balance must be present, or a
 * Moshi error is thrown. toJson always writes prize first and balance second.
 */
package com.redmadrobot.domain.model.gamification.prize

import com.redmadrobot.domain.model.prizes.Prize
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BuyPrizeOfferResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BuyPrizeOfferResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("prize", "balance")

    private val nullablePrizeAdapter: JsonAdapter<Prize?> = moshi.adapter(Prize::class.java, emptySet(),
        "prize")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "balance")

    override fun fromJson(reader: JsonReader): BuyPrizeOfferResponse {
        var prize: Prize? = null
        // This is nullable so that a missing balance key can be told apart from a decoded value;
        // it is checked only after endObject.
        var balance: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> prize = nullablePrizeAdapter.fromJson(reader)
                1 -> balance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance",
                    "balance", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BuyPrizeOfferResponse(
            prize = prize,
            balance = balance ?: throw Util.missingProperty("balance", "balance", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BuyPrizeOfferResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prize")
        nullablePrizeAdapter.toJson(writer, value_.prize)
        writer.name("balance")
        intAdapter.toJson(writer, value_.balance)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BuyPrizeOfferResponse)"
}
