/*
 * Converts UiErrorMessage to and from a JSON object with title and description strings, reading
 * and writing both through a single Moshi String adapter. fromJson accepts the keys in any order
 * and ignores unknown ones, and both fields are required.
 */
package com.redmadrobot.domain.model.prizes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UiErrorMessageJsonAdapter(moshi: Moshi) : JsonAdapter<UiErrorMessage>() {

  /**
   * Index 0 maps to title and 1 to description in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "title")

  override fun toString(): String = "GeneratedJsonAdapter(UiErrorMessage)"

  override fun fromJson(reader: JsonReader): UiErrorMessage {
    var title: String? = null
    var description: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull immediately, whereas a missing key throws
        // missingProperty only after endObject.
        0 -> title = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "title", reader)

        1 -> description = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("description", "description", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // With input {"title":"A"}, the loop ends with description still null, so this step throws
    // missingProperty for description.
    return UiErrorMessage(
      title = title ?: throw Util.missingProperty(
        "title",
        "title", reader
      ),
      description = description ?: throw Util.missingProperty(
        "description",
        "description", reader
      )
    )
  }

  override fun toJson(writer: JsonWriter, value_: UiErrorMessage?) {
    if (value_ == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    }

    // Keys are always written title first, then description.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
