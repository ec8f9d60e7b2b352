/*
 * Reads and writes ParentOffer as a JSON object through Moshi. Field names are matched against a
 * fixed Options table, and each position in it selects a branch of the when in fromJson. Each
 * value is handed to a per-type adapter, which is obtained once from Moshi at construction.
 * fromJson collects fields in local variables and builds the object only after the closing brace.
 * toJson writes all nine fields in a fixed order.
 */
package com.redmadrobot.domain.model.offer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

internal class ParentOfferJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParentOffer>() {
    /**
     * The order of these names fixes the indexes 0 to 8 handled in fromJson, so reordering them
     * needs the same change in the when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "description",
        "agreementDate",
        "status",
        "conditions",
        "textConditions",
        "promoRulesUrl",
        "rules"
    )

    /**
     * Used for id and name; fromJson turns a null result from it into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Shared by description, textConditions, promoRulesUrl and rules.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "description"
    )

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(
        DateTime::class.java,
        emptySet(),
        "agreementDate"
    )

    private val nullableOfferStatusAdapter: JsonAdapter<OfferStatus?> =
        moshi.adapter(OfferStatus::class.java, emptySet(), "status")

    /**
     * Built from the parameterized List<OfferCondition> type so that Moshi resolves the element
     * adapter.
     */
    private val nullableListOfOfferConditionAdapter: JsonAdapter<List<OfferCondition>?>
        = moshi.adapter(Types.newParameterizedType(List::class.java, OfferCondition::class.java),
            emptySet(), "conditions")

    override fun toString(): String = "GeneratedJsonAdapter(ParentOffer)"

    override fun fromJson(reader: JsonReader): ParentOffer {
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var agreementDate: DateTime? = null
        var status: OfferStatus? = null
        var conditions: List<OfferCondition>? = null
        var textConditions: String? = null
        var promoRulesUrl: String? = null
        var rules: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for an unlisted name. A
            // repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null for id fails here at once, while a missing id is only
                // detected after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("name", "name", reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> agreementDate = nullableDateTimeAdapter.fromJson(reader)
                4 -> status = nullableOfferStatusAdapter.fromJson(reader)
                5 -> conditions = nullableListOfOfferConditionAdapter.fromJson(reader)
                6 -> textConditions = nullableStringAdapter.fromJson(reader)
                7 -> promoRulesUrl = nullableStringAdapter.fromJson(reader)
                8 -> rules = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only now, so a missing id or name throws missingProperty
        // after the whole object was read. Absent optional fields stay null.
        return ParentOffer(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description,
            agreementDate = agreementDate,
            status = status,
            conditions = conditions,
            textConditions = textConditions,
            promoRulesUrl = promoRulesUrl,
            rules = rules
        )
    }

    override fun toJson(writer: JsonWriter, value: ParentOffer?) {
        // This adapter rejects a null value outright, so a nullable caller has to wrap it with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written even when null; whether a null value is emitted depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("agreementDate")
        nullableDateTimeAdapter.toJson(writer, value.agreementDate)
        writer.name("status")
        nullableOfferStatusAdapter.toJson(writer, value.status)
        writer.name("conditions")
        nullableListOfOfferConditionAdapter.toJson(writer, value.conditions)
        writer.name("textConditions")
        nullableStringAdapter.toJson(writer, value.textConditions)
        writer.name("promoRulesUrl")
        nullableStringAdapter.toJson(writer, value.promoRulesUrl)
        writer.name("rules")
        nullableStringAdapter.toJson(writer, value.rules)
        writer.endObject()
    }
}
