/*
 * Converts a GamePrizeOfferPage to and from a JSON object with Moshi. Three nested adapters are
 * fetched once from the Moshi instance at construction and shared by every call. Reading matches
 * each key against a fixed name table, sends the value to the adapter for its type, and builds the
 * page once the object closes. The paging flags and counts stay null when their keys are absent,
 * but content must be present and non-null. Writing hands every field, null or not, to its adapter
 * in a fixed key order.
 */
package com.redmadrobot.domain.model.gamification.prize

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GamePrizeOfferPageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GamePrizeOfferPage>() {
  /**
   * The position of each name here is the branch number in fromJson's when, so "number" at index 6
   * fills number. Reordering names without renumbering those branches would route values into the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("empty", "first",
      "hasContent", "hasNext", "hasPrevious", "last", "number", "numberOfElements", "size",
      "totalElements", "totalPages", "content")

  /**
   * Shared by all six flag fields, not only empty.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "empty")

  /**
   * Shared by all five count fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "number")

  private val listOfPrizeOfferAdapter: JsonAdapter<List<PrizeOffer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PrizeOffer::class.java), emptySet(),
      "content")

  override fun toString(): String = "GeneratedJsonAdapter(GamePrizeOfferPage)"

  override fun fromJson(reader: JsonReader): GamePrizeOfferPage {
    // Every local starts null, so a key absent from the JSON leaves that page field null; only
    // content is checked after reading.
    var empty: Boolean? = null
    var first: Boolean? = null
    var hasContent: Boolean? = null
    var hasNext: Boolean? = null
    var hasPrevious: Boolean? = null
    var last: Boolean? = null
    var number: Int? = null
    var numberOfElements: Int? = null
    var size: Int? = null
    var totalElements: Int? = null
    var totalPages: Int? = null
    var content: List<PrizeOffer>? = null
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      // selectName returns the table index of a matched key, or -1 for any other key.
      when (reader.selectName(options)) {
        0 -> empty = nullableBooleanAdapter.fromJson(reader)
        1 -> first = nullableBooleanAdapter.fromJson(reader)
        2 -> hasContent = nullableBooleanAdapter.fromJson(reader)
        3 -> hasNext = nullableBooleanAdapter.fromJson(reader)
        4 -> hasPrevious = nullableBooleanAdapter.fromJson(reader)
        5 -> last = nullableBooleanAdapter.fromJson(reader)
        6 -> number = nullableIntAdapter.fromJson(reader)
        7 -> numberOfElements = nullableIntAdapter.fromJson(reader)
        8 -> size = nullableIntAdapter.fromJson(reader)
        9 -> totalElements = nullableIntAdapter.fromJson(reader)
        10 -> totalPages = nullableIntAdapter.fromJson(reader)
        // An explicit JSON null for content fails here at once, while a missing content key fails
        // only after the whole object has been read.
        11 -> content = listOfPrizeOfferAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader on the next key, so unknown keys
          // are ignored rather than treated as errors.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missingProperty throw below fires when no content key was seen.
    return GamePrizeOfferPage(
        empty = empty,
        first = first,
        hasContent = hasContent,
        hasNext = hasNext,
        hasPrevious = hasPrevious,
        last = last,
        number = number,
        numberOfElements = numberOfElements,
        size = size,
        totalElements = totalElements,
        totalPages = totalPages,
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GamePrizeOfferPage?) {
    // A null page is rejected; callers that need null output must wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table.
    writer.beginObject()
    writer.name("empty")
    nullableBooleanAdapter.toJson(writer, value_.empty)
    writer.name("first")
    nullableBooleanAdapter.toJson(writer, value_.first)
    writer.name("hasContent")
    nullableBooleanAdapter.toJson(writer, value_.hasContent)
    writer.name("hasNext")
    nullableBooleanAdapter.toJson(writer, value_.hasNext)
    writer.name("hasPrevious")
    nullableBooleanAdapter.toJson(writer, value_.hasPrevious)
    writer.name("last")
    nullableBooleanAdapter.toJson(writer, value_.last)
    writer.name("number")
    nullableIntAdapter.toJson(writer, value_.number)
    writer.name("numberOfElements")
    nullableIntAdapter.toJson(writer, value_.numberOfElements)
    writer.name("size")
    nullableIntAdapter.toJson(writer, value_.size)
    writer.name("totalElements")
    nullableIntAdapter.toJson(writer, value_.totalElements)
    writer.name("totalPages")
    nullableIntAdapter.toJson(writer, value_.totalPages)
    writer.name("content")
    listOfPrizeOfferAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
