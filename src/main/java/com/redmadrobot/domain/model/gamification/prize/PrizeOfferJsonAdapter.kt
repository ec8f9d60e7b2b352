/*
 * Converts PrizeOffer objects to and from JSON objects with Moshi. At construction, each property
 * gets a delegate adapter taken from the Moshi instance. fromJson matches each incoming name to
 * its index in the options table and passes the value to the matching delegate. After the object
 * closes, fromJson builds the PrizeOffer; toJson writes the properties back in one fixed order.
 * The properties id, startDate, endDate, obtained and price are required and raise an error when
 * they are null or absent, while every other property is left null when absent.
 */
package com.redmadrobot.domain.model.gamification.prize

import com.redmadrobot.domain.model.companies.Company
import com.redmadrobot.domain.model.offer.OfferCondition
import com.redmadrobot.domain.model.offer.OfferStatus
import com.redmadrobot.domain.model.prizes.Prize
import com.redmadrobot.domain.utils.HexColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import org.joda.time.DateTime

@SuppressWarnings("unused")
class PrizeOfferJsonAdapter(moshi: Moshi) : JsonAdapter<PrizeOffer>() {
  /**
   * The order of names here fixes the indices that selectName returns and that the when branches
   * in fromJson match, so "startDate" is 4 and "prize" is 17. Inserting or reordering a name means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "company", "reward",
      "description", "startDate", "endDate", "status", "conditions", "textConditions",
      "promoRulesUrl", "rules", "offline", "obtained", "backgroundImage", "backgroundColor", "price", "type", "prize")

  /**
   * The last argument only names a field for Moshi's error messages; the adapter itself is just
   * the String adapter, also used for nothing but id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val nullableCompanyAdapter: JsonAdapter<Company?> =
      moshi.adapter<Company?>(Company::class.java, emptySet(), "company")

  /**
   * Shared by reward, description, textConditions, promoRulesUrl, rules and backgroundImage, all
   * of which may stay null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "reward")

  /**
   * Shared by startDate and endDate; fromJson throws when either decodes to null.
   */
  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter<DateTime>(DateTime::class.java,
      emptySet(), "startDate")

  private val nullableOfferStatusAdapter: JsonAdapter<OfferStatus?> =
      moshi.adapter<OfferStatus?>(OfferStatus::class.java, emptySet(), "status")

  /**
   * Builds the parameterized type List<OfferCondition> so Moshi supplies a list adapter that
   * decodes each element as an OfferCondition.
   */
  private val nullableListOfOfferConditionAdapter: JsonAdapter<List<OfferCondition>?> =
      moshi.adapter<List<OfferCondition>?>(Types.newParameterizedType(List::class.java,
          OfferCondition::class.java), emptySet(), "conditions")

  /**
   * javaObjectType asks for boxed Boolean so a JSON null can be held, unlike booleanAdapter below,
   * which is built on the primitive class.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "offline")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "obtained")

  /**
   * The HexColor qualifier is read back from this field by the name string below, so Moshi returns
   * the adapter registered for HexColor Ints; renaming the field without changing that string
   * breaks the lookup.
   */
  @field:HexColor
  private val nullableIntAtHexColorAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
      Int::class.javaObjectType, Types.getFieldJsonQualifierAnnotations(PrizeOfferJsonAdapter::class.java,
      "nullableIntAtHexColorAdapter"), "backgroundColor")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "price")

  private val nullablePrizeOfferTypeAdapter: JsonAdapter<PrizeOfferType?> =
      moshi.adapter<PrizeOfferType?>(PrizeOfferType::class.java, emptySet(), "type")

  private val nullablePrizeAdapter: JsonAdapter<Prize?> = moshi.adapter<Prize?>(Prize::class.java,
      emptySet(), "prize")

  /**
   * Every local starts null so that after the loop an absent name can be told apart; if a name
   * repeats, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): PrizeOffer {
    var id: String? = null
    var company: Company? = null
    var reward: String? = null
    var description: String? = null
    var startDate: DateTime? = null
    var endDate: DateTime? = null
    var status: OfferStatus? = null
    var conditions: List<OfferCondition>? = null
    var textConditions: String? = null
    var promoRulesUrl: String? = null
    var rules: String? = null
    var offline: Boolean? = null
    var obtained: Boolean? = null
    var backgroundImage: String? = null
    var backgroundColor: Int? = null
    var price: Int? = null
    var type: PrizeOfferType? = null
    var prize: Prize? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        // A JSON null for a required field fails here at once with unexpectedNull, while an absent
        // field is caught only after the loop by missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> company = nullableCompanyAdapter.fromJson(reader)
        2 -> reward = nullableStringAdapter.fromJson(reader)
        3 -> description = nullableStringAdapter.fromJson(reader)
        4 -> startDate = dateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("startDate",
            "startDate", reader)
        5 -> endDate = dateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("endDate", "endDate",
            reader)
        6 -> status = nullableOfferStatusAdapter.fromJson(reader)
        7 -> conditions = nullableListOfOfferConditionAdapter.fromJson(reader)
        8 -> textConditions = nullableStringAdapter.fromJson(reader)
        9 -> promoRulesUrl = nullableStringAdapter.fromJson(reader)
        10 -> rules = nullableStringAdapter.fromJson(reader)
        11 -> offline = nullableBooleanAdapter.fromJson(reader)
        12 -> obtained = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("obtained",
            "obtained", reader)
        13 -> backgroundImage = nullableStringAdapter.fromJson(reader)
        // Decoded by whatever adapter is registered for the HexColor qualifier rather than the
        // plain Int adapter.
        14 -> backgroundColor = nullableIntAtHexColorAdapter.fromJson(reader)
        15 -> price = intAdapter.fromJson(reader) ?: throw unexpectedNull("price", "price", reader)
        16 -> type = nullablePrizeOfferTypeAdapter.fromJson(reader)
        17 -> prize = nullablePrizeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before the required-field checks, so those errors are reported
    // for a fully read object.
    reader.endObject()
    // Each required property still null here was never sent; for example, an object missing only
    // "price" reaches its elvis and throws missingProperty for price.
    return PrizeOffer(
        id = id ?: throw missingProperty("id", "id", reader),
        company = company,
        reward = reward,
        description = description,
        startDate = startDate ?: throw
        missingProperty("startDate", "startDate", reader),
        endDate = endDate ?: throw missingProperty("endDate", "endDate", reader),
        status = status,
        conditions = conditions,
        textConditions = textConditions,
        promoRulesUrl = promoRulesUrl,
        rules = rules,
        offline = offline,
        obtained = obtained ?: throw
        missingProperty("obtained", "obtained", reader),
        backgroundImage = backgroundImage,
        backgroundColor = backgroundColor,
        price = price ?: throw missingProperty("price", "price", reader),
        type = type,
        prize = prize
    )
  }

  /**
   * A null root value is rejected; callers wanting null support must wrap this adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: PrizeOffer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eighteen properties are written in the same order as the options table. Optional ones
    // are passed to their adapters even when null, and whether a null name appears then depends on
    // the writer's null-serialization setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("company")
    nullableCompanyAdapter.toJson(writer, value_.company)
    writer.name("reward")
    nullableStringAdapter.toJson(writer, value_.reward)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("startDate")
    dateTimeAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    dateTimeAdapter.toJson(writer, value_.endDate)
    writer.name("status")
    nullableOfferStatusAdapter.toJson(writer, value_.status)
    writer.name("conditions")
    nullableListOfOfferConditionAdapter.toJson(writer, value_.conditions)
    writer.name("textConditions")
    nullableStringAdapter.toJson(writer, value_.textConditions)
    writer.name("promoRulesUrl")
    nullableStringAdapter.toJson(writer, value_.promoRulesUrl)
    writer.name("rules")
    nullableStringAdapter.toJson(writer, value_.rules)
    writer.name("offline")
    nullableBooleanAdapter.toJson(writer, value_.offline)
    writer.name("obtained")
    booleanAdapter.toJson(writer, value_.obtained)
    writer.name("backgroundImage")
    nullableStringAdapter.toJson(writer, value_.backgroundImage)
    writer.name("backgroundColor")
    nullableIntAtHexColorAdapter.toJson(writer, value_.backgroundColor)
    writer.name("price")
    intAdapter.toJson(writer, value_.price)
    writer.name("type")
    nullablePrizeOfferTypeAdapter.toJson(writer, value_.type)
    writer.name("prize")
    nullablePrizeAdapter.toJson(writer, value_.prize)
    writer.endObject()
  }

  /**
   * Returns a fixed label identifying the adapter and its target type.
   */
  override fun toString(): String {
    return "GeneratedJsonAdapter(PrizeOffer)"
  }
}
