/*
 * Converts GetOffersQuery to and from a JSON object using Moshi. fromJson matches each key to an
 * index in options and hands the value to that field's delegate adapter. It keeps the results in
 * local nullable variables and builds the object only after the closing brace. toJson writes all
 * three fields in a fixed order. The delegate adapters are built once from the given Moshi
 * instance and reused on every call.
 */
package com.redmadrobot.domain.model.digest

import com.redmadrobot.domain.model.offer.OfferOrder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetOffersQueryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetOffersQuery>() {

    /**
     * This order sets the indices that selectName returns (0 regionId, 1 cardType, 2 offerOrder),
     * so reordering it requires changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("regionId",
        "cardType",
        "offerOrder")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "regionId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "cardType")

    private val offerOrderAdapter: JsonAdapter<OfferOrder> = moshi.adapter(OfferOrder::class.java,
        emptySet(), "offerOrder")

    override fun toString(): String = "GeneratedJsonAdapter(GetOffersQuery)"

    override fun fromJson(reader: JsonReader): GetOffersQuery {
        var regionId: Int? = null
        var cardType: String? = null
        var offerOrder: OfferOrder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for regionId fails right here, while an absent key fails
                // only later as a missing property.
                0 -> regionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regionId",
                        "regionId", reader)
                // cardType is optional: a JSON null and an absent key both leave it null.
                1 -> cardType = nullableStringAdapter.fromJson(reader)
                2 -> offerOrder = offerOrderAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("offerOrder", "offerOrder", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its whole value are skipped together so the reader stays
                    // aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"cardType":"x","offerOrder":...} with no regionId gets this far and then
        // throws missingProperty for regionId.
        return GetOffersQuery(
                regionId = regionId ?: throw Util.missingProperty("regionId", "regionId",
                        reader),
                cardType = cardType,
                offerOrder = offerOrder ?: throw Util.missingProperty("offerOrder", "offerOrder",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetOffersQuery?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("regionId")
        intAdapter.toJson(writer, value.regionId)
        writer.name("cardType")
        // A null cardType still has its name written, but whether the key appears in the output
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.cardType)
        writer.name("offerOrder")
        offerOrderAdapter.toJson(writer, value.offerOrder)
        writer.endObject()
    }
}
