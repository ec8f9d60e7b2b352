/*
 * Converts OfferCategory objects to and from JSON objects with Moshi. fromJson matches each key
 * against options by index, hands the value to a per-type adapter, then builds the OfferCategory
 * and throws if a required field is absent or null. toJson writes all six keys in a fixed order.
 * bgColor and textColor go through an adapter looked up with the HexColor qualifier, so they can
 * be encoded differently from plain ints. All adapters are fetched once, at construction, from the
 * given Moshi instance.
 */
package com.redmadrobot.domain.model.offer

import com.redmadrobot.domain.utils.HexColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class OfferCategoryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OfferCategory>() {
  /**
   * The order of these names fixes the indices that selectName returns, so reordering them means
   * renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "rank", "bgColor",
      "textColor", "iconUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @field:HexColor
  private val intAtHexColorAdapter: JsonAdapter<@JvmSuppressWildcards Int> =
      moshi.adapter(Int::class.java, Types.getFieldJsonQualifierAnnotations(javaClass,
      "intAtHexColorAdapter"), "bgColor")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "iconUrl")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("OfferCategory").append(')') }

  public override fun fromJson(reader: JsonReader): OfferCategory {
    var id: Int? = null
    var name: String? = null
    var rank: Int? = null
    var bgColor: Int? = null
    var textColor: Int? = null
    var iconUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key throws at once instead of being stored.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                reader)
        2 -> rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
        3 -> bgColor = intAtHexColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgColor", "bgColor", reader)
        4 -> textColor = intAtHexColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor", "textColor", reader)
        // iconUrl is optional, so an explicit null is kept as null.
        5 -> iconUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys return -1; skipping both the name and the value lets extra fields pass
          // without failing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required variable still null here means its key never appeared, so missingProperty throws;
    // an absent iconUrl simply stays null.
    return OfferCategory(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
        bgColor = bgColor ?: throw Util.missingProperty("bgColor", "bgColor",
            reader),
        textColor = textColor ?: throw Util.missingProperty("textColor",
            "textColor", reader),
        iconUrl = iconUrl
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OfferCategory?) {
    if (value_ == null) {
      // Rejecting null keeps this adapter non-nullable; nullSafe() handles null values by writing
      // JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("rank")
    intAdapter.toJson(writer, value_.rank)
    writer.name("bgColor")
    intAtHexColorAdapter.toJson(writer, value_.bgColor)
    writer.name("textColor")
    intAtHexColorAdapter.toJson(writer, value_.textColor)
    writer.name("iconUrl")
    nullableStringAdapter.toJson(writer, value_.iconUrl)
    writer.endObject()
  }
}
