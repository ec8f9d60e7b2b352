/*
 * Converts a ShopPage to and from a JSON object with the keys empty, last and content, using
 * adapters that the given Moshi instance resolves for each field type. fromJson walks the object
 * once, matches each key against a fixed options table and builds the page from whatever it found.
 * toJson writes the three keys in a fixed order. Every field is nullable, so no key is required on
 * read.
 */
package com.redmadrobot.domain.model.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ShopPageJsonAdapter(moshi: Moshi) : JsonAdapter<ShopPage>() {

    /**
     * Key order sets the indexes that selectName returns: 0 is empty, 1 is last and 2 is content.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "empty",
        "last",
        "content",
    )

    /**
     * One Boolean adapter serves both empty and last, and the boxed Java type lets it carry null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "empty",
    )

    /**
     * Resolves an adapter for List<Shop> through Moshi, so each element is read by whatever
     * adapter Moshi holds for Shop.
     */
    private val nullableListOfShopAdapter: JsonAdapter<List<Shop>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Shop::class.java,
        ),
        emptySet(),
        "content",
    )

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ShopPage").append(')')
    }

    override fun fromJson(reader: JsonReader): ShopPage {
        reader.beginObject()
        // A key that is absent or given as null leaves its field null, and a key repeated in the
        // input keeps the last value read.
        var empty: Boolean? = null
        var last: Boolean? = null
        var content: List<Shop>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> empty = nullableBooleanAdapter.fromJson(reader)
                1 -> last = nullableBooleanAdapter.fromJson(reader)
                2 -> content = nullableListOfShopAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested value, so an unknown array or object is
                    // passed over entirely.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopPage(
            empty = empty,
            last = last,
            content = content,
        )
    }

    override fun toJson(writer: JsonWriter, value: ShopPage?) {
        // Callers who need null support wrap this adapter with Moshi's nullSafe(), which handles
        // null before this method runs.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("empty")
        nullableBooleanAdapter.toJson(writer, value.empty)
        writer.name("last")
        nullableBooleanAdapter.toJson(writer, value.last)
        writer.name("content")
        nullableListOfShopAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
