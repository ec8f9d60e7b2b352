/*
 * Reads and writes PrizeParameters as a JSON object with four keys, passing each value to a Moshi
 * adapter fetched once in the constructor. fromJson collects values into nullable locals in
 * whatever key order they arrive and builds the object only after the closing brace. Because of
 * this, the two required fields fail only after the whole object is consumed. toJson writes all
 * four keys in a fixed order.
 */
package com.redmadrobot.domain.model.prizes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PrizeParametersJsonAdapter(moshi: Moshi) : JsonAdapter<PrizeParameters>() {

  /**
   * Each option's index must match its branch in fromJson's when: 0 is prizeButtonEnabled and 3 is
   * unavailablePrizeMessage.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "prizeButtonEnabled", "prizeButtonText", "code", "unavailablePrizeMessage"
  )

  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.java, emptySet(), "prizeButtonEnabled")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "prizeButtonText")

  private val nullablePrizeAvailabilityCodeAdapter:
      JsonAdapter<PrizeAvailabilityCode?> =
      moshi.adapter(PrizeAvailabilityCode::class.java, emptySet(), "code")

  private val nullableUiErrorMessageAdapter: JsonAdapter<UiErrorMessage?> =
      moshi.adapter(UiErrorMessage::class.java, emptySet(), "unavailablePrizeMessage")

  override fun toString(): String = "GeneratedJsonAdapter(PrizeParameters)"

  override fun fromJson(reader: JsonReader): PrizeParameters {
    var prizeButtonEnabled: Boolean? = null
    var prizeButtonText: String? = null
    var code: PrizeAvailabilityCode? = null
    var unavailablePrizeMessage: UiErrorMessage? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull here at once, while a missing key throws
        // missingProperty later, so the two cases give different errors.
        0 -> prizeButtonEnabled = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("prizeButtonEnabled", "prizeButtonEnabled", reader)

        1 -> prizeButtonText = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("prizeButtonText", "prizeButtonText", reader)

        // The code and unavailablePrizeMessage fields accept JSON null and may be absent; either
        // way they stay null in the result.
        2 -> code = nullablePrizeAvailabilityCodeAdapter.fromJson(reader)

        3 -> unavailablePrizeMessage = nullableUiErrorMessageAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 for names not in options, so unknown keys and their values are
          // skipped instead of failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A repeated key keeps its last value, because each branch overwrites the local.
    return PrizeParameters(
      prizeButtonEnabled =
      prizeButtonEnabled ?: throw Util.missingProperty(
        "prizeButtonEnabled",
        "prizeButtonEnabled",
        reader
      ),
      prizeButtonText =
      prizeButtonText ?: throw Util.missingProperty(
        "prizeButtonText",
        "prizeButtonText",
        reader
      ),
      code = code, unavailablePrizeMessage = unavailablePrizeMessage
    )
  }

  override fun toJson(writer: JsonWriter, value_: PrizeParameters?) {
    if (value_ == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    }

    writer.beginObject()
    writer.name("prizeButtonEnabled")
    booleanAdapter.toJson(writer, value_.prizeButtonEnabled)
    writer.name("prizeButtonText")
    stringAdapter.toJson(writer, value_.prizeButtonText)
    writer.name("code")
    nullablePrizeAvailabilityCodeAdapter.toJson(writer, value_.code)
    writer.name("unavailablePrizeMessage")
    nullableUiErrorMessageAdapter.toJson(writer, value_.unavailablePrizeMessage)
    writer.endObject()
  }
}
