/*
 * Reads and writes OfferCondition as a JSON object through Moshi. fromJson matches keys by index,
 * fills local variables, then builds the object. It fails if type or title is missing or null.
 * description may be absent or null. toJson always writes all three keys, so a null description
 * comes out as an explicit JSON null.
 */
package com.redmadrobot.domain.model.offer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OfferConditionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OfferCondition>() {
  /**
   * Index order here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("OfferCondition").append(')') }

  public override fun fromJson(reader: JsonReader): OfferCondition {
    var type: String? = null
    var title: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                reader)
        // A missing key and an explicit null both leave description null.
        2 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unrecognized keys are consumed and dropped, so extra fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are detected only after the whole object is read.
    return OfferCondition(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OfferCondition?) {
    // Null values must go through nullSafe() rather than this method.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
