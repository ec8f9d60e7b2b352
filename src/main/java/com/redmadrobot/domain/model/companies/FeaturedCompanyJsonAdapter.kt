/*
 * Converts FeaturedCompany to and from a JSON object with keys company and offer, handing each
 * value to the Moshi adapter for its type.
 */
package com.redmadrobot.domain.model.companies

import com.redmadrobot.domain.model.offer.Offer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeaturedCompanyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeaturedCompany>() {
  /**
   * The order of these names fixes what selectName returns: 0 means company, 1 means offer, and -1
   * means any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("company", "offer")

  private val companyAdapter: JsonAdapter<Company> = moshi.adapter(Company::class.java, emptySet(),
      "company")

  private val offerAdapter: JsonAdapter<Offer> = moshi.adapter(Offer::class.java, emptySet(),
      "offer")

  override fun toString(): String = "GeneratedJsonAdapter(FeaturedCompany)"

  override fun fromJson(reader: JsonReader): FeaturedCompany {
    var company: Company? = null
    var offer: Offer? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its last value, and an explicit null for either key throws
      // at once.
      when (reader.selectName(options)) {
        0 -> company = companyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("company",
            "company", reader)
        1 -> offer = offerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offer", "offer",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null, so building the object throws a
    // missing-property error naming that key.
    return FeaturedCompany(
        company = company ?: throw Util.missingProperty("company", "company", reader),
        offer = offer ?: throw Util.missingProperty("offer", "offer", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FeaturedCompany?) {
    // A null value is rejected instead of being written as JSON null, so callers need a nullSafe
    // wrapper for that.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("company")
    companyAdapter.toJson(writer, value.company)
    writer.name("offer")
    offerAdapter.toJson(writer, value.offer)
    writer.endObject()
  }
}
