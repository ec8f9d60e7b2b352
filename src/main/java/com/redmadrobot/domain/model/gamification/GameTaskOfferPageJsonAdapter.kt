/*
 * Converts GameTaskOfferPage to and from JSON with Moshi. fromJson walks the object name by name
 * and matches each name against options by index. It hands each value to one of three nested
 * adapters, which are built once from the supplied Moshi in the constructor. toJson writes all
 * twelve names in a fixed order through the same adapters. The order of names in options must stay
 * aligned with the when branches in fromJson.
 */
package com.redmadrobot.domain.model.gamification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GameTaskOfferPageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GameTaskOfferPage>() {
  /**
   * selectName returns a position in this list, so 0 is "empty" and 11 is "content"; reordering it
   * silently misroutes values in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("empty", "first", "hasContent",
      "hasNext", "hasPrevious", "last", "number", "numberOfElements", "size", "totalElements",
      "totalPages", "content")

  /**
   * Shared by all six Boolean fields even though it is created with the field name "empty".
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "empty")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "number")

  /**
   * Built from a parameterized List<TaskOffer> type, so each element goes through whatever adapter
   * Moshi resolves for TaskOffer.
   */
  private val listOfTaskOfferAdapter: JsonAdapter<List<TaskOffer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TaskOffer::class.java),
      emptySet(), "content")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GameTaskOfferPage").append(')') }

  override fun fromJson(reader: JsonReader): GameTaskOfferPage {
    // Every local starts null, so a name absent from the JSON leaves that nullable field null in
    // the result.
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
    var content: List<TaskOffer>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An index of -1 means the name is not in options; every other index picks the target field.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> empty = this.nullableBooleanAdapter.fromJson(reader)
        1 -> first = this.nullableBooleanAdapter.fromJson(reader)
        2 -> hasContent = this.nullableBooleanAdapter.fromJson(reader)
        3 -> hasNext = this.nullableBooleanAdapter.fromJson(reader)
        4 -> hasPrevious = this.nullableBooleanAdapter.fromJson(reader)
        5 -> last = this.nullableBooleanAdapter.fromJson(reader)
        6 -> number = this.nullableIntAdapter.fromJson(reader)
        7 -> numberOfElements = this.nullableIntAdapter.fromJson(reader)
        8 -> size = this.nullableIntAdapter.fromJson(reader)
        9 -> totalElements = this.nullableIntAdapter.fromJson(reader)
        10 -> totalPages = this.nullableIntAdapter.fromJson(reader)
        11 -> {
          // An explicit JSON null for content is rejected here, while an empty array is accepted
          // as an empty list.
          content = this.listOfTaskOfferAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("content", "content", reader)
        }
      }
    }
    reader.endObject()
    // If content never appeared, construction throws a missing-property error. A repeated key
    // overwrites the earlier value, because the loop keeps the last one read.
    return GameTaskOfferPage(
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

  override fun toJson(writer: JsonWriter, value: GameTaskOfferPage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("empty")
    this.nullableBooleanAdapter.toJson(writer, value.empty)
    writer.name("first")
    this.nullableBooleanAdapter.toJson(writer, value.first)
    writer.name("hasContent")
    this.nullableBooleanAdapter.toJson(writer, value.hasContent)
    writer.name("hasNext")
    this.nullableBooleanAdapter.toJson(writer, value.hasNext)
    writer.name("hasPrevious")
    this.nullableBooleanAdapter.toJson(writer, value.hasPrevious)
    writer.name("last")
    this.nullableBooleanAdapter.toJson(writer, value.last)
    writer.name("number")
    this.nullableIntAdapter.toJson(writer, value.number)
    writer.name("numberOfElements")
    this.nullableIntAdapter.toJson(writer, value.numberOfElements)
    writer.name("size")
    this.nullableIntAdapter.toJson(writer, value.size)
    writer.name("totalElements")
    this.nullableIntAdapter.toJson(writer, value.totalElements)
    writer.name("totalPages")
    this.nullableIntAdapter.toJson(writer, value.totalPages)
    writer.name("content")
    // content is non-null by type, so the list adapter always receives a list here.
    this.listOfTaskOfferAdapter.toJson(writer, value.content)
    writer.endObject()
  }
}
