/*
 * Converts Digest to and from JSON with the same select-by-index loop as DeviceInfoJsonAdapter.
 * fromJson accepts privateOffers and supremeOffers as null or absent, but requires newestOffers
 * and priorityOffers to be present and non-null; toJson writes all four keys in declaration order.
 */
package com.redmadrobot.domain.model.digest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DigestJsonAdapter(moshi: Moshi) : JsonAdapter<Digest>() {
    /**
     * Index order must match the 0 to 3 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "privateOffers", "supremeOffers", "newestOffers",
        "priorityOffers"
    )

    /**
     * Both adapters are built for OffersDigest; only the Kotlin type differs, and the non-null
     * fields get their null checks in fromJson.
     */
    private val nullableOffersDigestAdapter: JsonAdapter<OffersDigest?> =
        moshi.adapter(OffersDigest::class.java, emptySet(), "privateOffers")

    private val offersDigestAdapter: JsonAdapter<OffersDigest> =
        moshi.adapter(OffersDigest::class.java, emptySet(), "newestOffers")

    override fun toString(): String = "GeneratedJsonAdapter(Digest)"

    override fun fromJson(reader: JsonReader): Digest {
        // Locals stay null until their key is read, so for the two optional fields an absent key
        // and an explicit null give the same result.
        var privateOffers: OffersDigest? = null
        var supremeOffers: OffersDigest? = null
        var newestOffers: OffersDigest? = null
        var priorityOffers: OffersDigest? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> privateOffers = nullableOffersDigestAdapter.fromJson(reader)
                1 -> supremeOffers = nullableOffersDigestAdapter.fromJson(reader)
                // An explicit null fails here with unexpectedNull; an absent key fails later with
                // missingProperty.
                2 -> newestOffers =
                    offersDigestAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "newestOffers", "newestOffers",
                        reader
                    )

                3 -> priorityOffers =
                    offersDigestAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "priorityOffers",
                        "priorityOffers", reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Digest(
            privateOffers = privateOffers,
            supremeOffers = supremeOffers,
            newestOffers = newestOffers ?: throw Util.missingProperty(
                "newestOffers",
                "newestOffers",
                reader
            ),
            priorityOffers = priorityOffers ?: throw Util.missingProperty(
                "priorityOffers",
                "priorityOffers",
                reader
            )
        )
    }

    /**
     * Throws on a null Digest; callers must use nullSafe() to write JSON null.
     */
    override fun toJson(writer: JsonWriter, digest: Digest?) {
        if (digest == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("privateOffers")
        // The optional fields are handed to the nullable adapter even when null.
        nullableOffersDigestAdapter.toJson(writer, digest.privateOffers)
        writer.name("supremeOffers")
        nullableOffersDigestAdapter.toJson(writer, digest.supremeOffers)
        writer.name("newestOffers")
        offersDigestAdapter.toJson(writer, digest.newestOffers)
        writer.name("priorityOffers")
        offersDigestAdapter.toJson(writer, digest.priorityOffers)
        writer.endObject()
    }
}
