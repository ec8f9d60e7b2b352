/*
 * Converts PhoneVerificationResult to and from JSON with Moshi. fromJson reads keys in any order
 * into nullable locals and skips unknown keys. It then calls the constructor directly, since no
 * parameter has a default. Every field is required: a JSON null throws as soon as it is read, and
 * an absent key throws after the object ends. toJson writes the three fields in declaration order.
 */
package com.redmadrobot.domain.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PhoneVerificationResultJsonAdapter(moshi: Moshi) :
        JsonAdapter<PhoneVerificationResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("clientExists", "hasRegisteredCard",
      "token")

  /**
   * One Boolean adapter serves both flag fields.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "clientExists")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun toString(): String = "GeneratedJsonAdapter(PhoneVerificationResult)"

  override fun fromJson(reader: JsonReader): PhoneVerificationResult {
    // Nullable locals tell a key never seen apart from a false or empty value.
    var clientExists: Boolean? = null
    var hasRegisteredCard: Boolean? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the options order; a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> clientExists = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientExists",
            "clientExists", reader)
        1 -> hasRegisteredCard = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hasRegisteredCard", "hasRegisteredCard", reader)
        2 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then the value discards the whole unknown pair.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after the whole object is consumed; for example, JSON with only token throws
    // for clientExists, which is checked first.
    return PhoneVerificationResult(
        clientExists = clientExists ?: throw Util.missingProperty("clientExists", "clientExists",
            reader),
        hasRegisteredCard = hasRegisteredCard ?: throw Util.missingProperty("hasRegisteredCard",
            "hasRegisteredCard", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  /**
   * Throws on a null value instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: PhoneVerificationResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientExists")
    booleanAdapter.toJson(writer, value_.clientExists)

    writer.name("hasRegisteredCard")
    booleanAdapter.toJson(writer, value_.hasRegisteredCard)

    writer.name("token")
    stringAdapter.toJson(writer, value_.token)

    writer.endObject()
  }
}
