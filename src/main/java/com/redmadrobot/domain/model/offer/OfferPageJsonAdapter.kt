/*
 * Converts OfferPage to and from JSON through Moshi. fromJson reads the object's names one at a
 * time, matches each against the options table by index and hands the value to the adapter for
 * that field's type. Values collect in local variables that start as null, and OfferPage is built
 * only after the object closes. toJson writes all four names in a fixed order, including those
 * whose value is null.
 */
package com.redmadrobot.domain.model.offer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OfferPageJsonAdapter(moshi: Moshi) : JsonAdapter<OfferPage>() {

    /**
     * The positions here, 0 to 3, are the branch numbers in fromJson's when, so reordering these
     * names changes which field each value goes to.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("empty", "last", "totalElements", "content")

    /**
     * The empty and last fields share this adapter; the boxed Java Boolean type lets a JSON null
     * come back as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "empty")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "totalElements")

    private val listOfOfferAdapter: JsonAdapter<List<Offer>> = moshi.adapter(Types.newParameterizedType(List::class.java, Offer::class.java),
            emptySet(), "content")

    override fun toString(): String = "GeneratedJsonAdapter(OfferPage)"

    override fun fromJson(reader: JsonReader): OfferPage {
        var empty: Boolean? = null
        var last: Boolean? = null
        var totalElements: Int? = null
        var content: List<Offer>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options, so an extra key such as "page" is
            // skipped together with its value.
            when (reader.selectName(options)) {
                0 ->
                    empty = nullableBooleanAdapter.fromJson(reader)
                1 ->
                    last = nullableBooleanAdapter.fromJson(reader)
                2 ->
                    totalElements = nullableIntAdapter.fromJson(reader)
                3 ->
                    content = listOfOfferAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If content never appeared, this fails with a missing-property error; the other three
        // fields stay null when they are absent.
        return OfferPage(empty, last, totalElements, content ?: throw Util.missingProperty("content", "content", reader))
    }

    override fun toJson(writer: JsonWriter, value: OfferPage?) {
        // Only non-null values are written; callers with nullable values must wrap this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("empty")
        nullableBooleanAdapter.toJson(writer, value.empty)
        writer.name("last")
        nullableBooleanAdapter.toJson(writer, value.last)
        writer.name("totalElements")
        nullableIntAdapter.toJson(writer, value.totalElements)
        writer.name("content")
        listOfOfferAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
