/*
 * Converts Profile to and from a JSON object with Moshi, using one adapter per field type, each
 * fetched from the Moshi instance once at construction. fromJson collects values into nullable
 * locals in whatever order the object lists them. After endObject it builds the Profile, throwing
 * when phone, birthDate, sex or region is missing or explicitly null. toJson writes all nine names
 * in a fixed order. Unlike Profile's equals, both directions carry cardProductIds.
 */
package com.redmadrobot.domain.model.user

import com.redmadrobot.domain.model.bankcards.CardType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import org.joda.time.DateTime

internal class ProfileJsonAdapter(moshi: Moshi) : JsonAdapter<Profile>() {
  /**
   * The position of each name here is the branch number selectName returns in fromJson, so
   * reordering these names means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "phone",
      "birthDate", "sex", "email", "region", "cardProductIds", "birthDateChanged")

  /**
   * This one nullable string adapter serves id, name and email.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Comes from the same lookup as nullableStringAdapter; only the declared type differs, and
   * fromJson rejects a null result for phone.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phone")

  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
      emptySet(), "birthDate")

  private val sexAdapter: JsonAdapter<Sex> = moshi.adapter(Sex::class.java, emptySet(), "sex")

  private val regionAdapter: JsonAdapter<Region> = moshi.adapter(Region::class.java, emptySet(),
      "region")

  /**
   * newParameterizedType builds List<CardType>, so Moshi supplies an adapter for that element type
   * instead of a raw list.
   */
  private val nullableListOfCardTypeAdapter: JsonAdapter<List<CardType>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CardType::class.java), emptySet(),
      "cardProductIds")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null can be read as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "birthDateChanged")

  /**
   * 38 is only the builder's starting capacity; the result is GeneratedJsonAdapter(Profile).
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Profile").append(')') }

  override fun fromJson(reader: JsonReader): Profile {
    // Every local starts null, so after the loop a missing key shows as null. Required fields are
    // checked only once the object ends.
    var id: String? = null
    var name: String? = null
    var phone: String? = null
    var birthDate: DateTime? = null
    var sex: Sex? = null
    var email: String? = null
    var region: Region? = null
    var cardProductIds: List<CardType>? = null
    var birthDateChanged: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a name appears twice, the later value overwrites the earlier one.
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for a required field fails here with unexpectedNull, while an
        // absent key fails later with missingProperty.
        2 -> phone = stringAdapter.fromJson(reader) ?: throw unexpectedNull("phone", "phone",
            reader)
        3 -> birthDate = dateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("birthDate",
            "birthDate", reader)
        4 -> sex = sexAdapter.fromJson(reader) ?: throw unexpectedNull("sex", "sex", reader)
        5 -> email = nullableStringAdapter.fromJson(reader)
        6 -> region = regionAdapter.fromJson(reader) ?: throw unexpectedNull("region", "region",
            reader)
        7 -> cardProductIds = nullableListOfCardTypeAdapter.fromJson(reader)
        8 -> birthDateChanged = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with phone, birthDate and sex but no region passes the loop, then throws
    // missingProperty for region here.
    return Profile(
        id = id,
        name = name,
        phone = phone ?: throw missingProperty("phone", "phone", reader),
        birthDate = birthDate ?: throw missingProperty("birthDate", "birthDate", reader),
        sex = sex ?: throw missingProperty("sex", "sex", reader),
        email = email,
        region = region ?: throw missingProperty("region", "region", reader),
        cardProductIds = cardProductIds,
        birthDateChanged = birthDateChanged
    )
  }

  override fun toJson(writer: JsonWriter, value: Profile?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null nullable fields are still handed to their adapters, so whether they appear as null
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.name("birthDate")
    dateTimeAdapter.toJson(writer, value.birthDate)
    writer.name("sex")
    sexAdapter.toJson(writer, value.sex)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("region")
    regionAdapter.toJson(writer, value.region)
    writer.name("cardProductIds")
    nullableListOfCardTypeAdapter.toJson(writer, value.cardProductIds)
    writer.name("birthDateChanged")
    nullableBooleanAdapter.toJson(writer, value.birthDateChanged)
    writer.endObject()
  }
}
