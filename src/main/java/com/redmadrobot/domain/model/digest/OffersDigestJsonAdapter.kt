/*
 * Converts OffersDigest to and from a JSON object using Moshi. It reads the keys in any order into
 * local nullable variables and validates them after the object closes. It delegates the nested
 * query to the GetOffersQuery adapter and the content to a List<Offer> adapter, both obtained from
 * Moshi. toJson writes title, query and content in that order.
 */
package com.redmadrobot.domain.model.digest

import com.redmadrobot.domain.model.offer.Offer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OffersDigestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OffersDigest>() {

    /**
     * This order sets the selectName indices (0 title, 1 query, 2 content) that the when branches
     * in fromJson depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
        "query",
        "content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val nullableGetOffersQueryAdapter: JsonAdapter<GetOffersQuery?> =
            moshi.adapter(GetOffersQuery::class.java, emptySet(), "query")

    /**
     * The parameterized List<Offer> type makes Moshi supply a collection adapter that decodes each
     * element with the Offer adapter; a raw List class would lose the element type.
     */
    private val listOfOfferAdapter: JsonAdapter<List<Offer>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Offer::class.java),
            emptySet(), "content")

    override fun toString(): String = "GeneratedJsonAdapter(OffersDigest)"

    override fun fromJson(reader: JsonReader): OffersDigest {
        var title: String? = null
        var query: GetOffersQuery? = null
        var content: List<Offer>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null title is rejected at once, and an absent title is rejected after the
                // loop.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                // query is optional: a JSON null or a missing key leaves it null.
                1 -> query = nullableGetOffersQueryAdapter.fromJson(reader)
                // A null content is rejected, but an empty array is accepted and yields an empty
                // list.
                2 -> content = listOfOfferAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"title":"t"} reaches this point and throws missingProperty for content.
        return OffersDigest(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                query = query,
                content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OffersDigest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("query")
        // The nested query is written as a full object by its own adapter, or as null when absent.
        nullableGetOffersQueryAdapter.toJson(writer, value.query)
        writer.name("content")
        listOfOfferAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
