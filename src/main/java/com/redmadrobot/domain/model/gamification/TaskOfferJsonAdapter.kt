/*
 * Converts TaskOffer to and from JSON objects with Moshi, handing each field to a per-type adapter
 * fetched once from the Moshi instance at construction. Reading collects fields into local
 * variables and records in a bitmask which defaulted fields were present. It then builds the
 * object through Kotlin's synthetic default-arguments constructor, which is looked up by
 * reflection on first use and cached. An explicit null or an absent key for id, startDate, endDate
 * or performed throws, while writing emits all sixteen fields in the order of the options table.
 */
package com.redmadrobot.domain.model.gamification

import com.redmadrobot.domain.model.companies.Company
import com.redmadrobot.domain.model.offer.OfferCondition
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import java.lang.reflect.Constructor

class TaskOfferJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TaskOffer>() {
    /**
     * The order of these keys fixes the index selectName returns for each one, so it must match
     * the branch numbers in fromJson and the bit positions cleared in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "company", "reward", "description", "startDate", "endDate", "status", "conditions",
            "textConditions", "promoRulesUrl", "rules", "offline", "performed", "progress",
            "target", "targetType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableCompanyAdapter: JsonAdapter<Company?> =
            moshi.adapter(Company::class.java, emptySet(), "company")

    /**
     * One adapter per Kotlin type is shared by every field of that type, so this one serves
     * reward, description, textConditions, promoRulesUrl and rules.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "reward")

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
            emptySet(), "startDate")

    private val nullableOfferStatusAdapter: JsonAdapter<OfferStatus?> =
            moshi.adapter(OfferStatus::class.java, emptySet(), "status")

    private val nullableListOfOfferConditionAdapter: JsonAdapter<List<OfferCondition>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, OfferCondition::class.java),
            emptySet(), "conditions")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "offline")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "performed")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "progress")

    private val nullableTargetTypeAdapter: JsonAdapter<TargetType?> =
            moshi.adapter(TargetType::class.java, emptySet(), "targetType")


    /**
     * Holds the reflected constructor after the first fromJson call. Volatile makes a stored value
     * visible to other threads; if two threads race, each looks up the same constructor and stores
     * it.
     */
    @Volatile
    private var constructorRef: Constructor<TaskOffer>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TaskOffer)"
    /**
     * If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): TaskOffer {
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
        var performed: Boolean? = null
        var progress: Int? = null
        var target: Int? = null
        var targetType: TargetType? = null
        // Bit i stands for constructor parameter i, and a set bit tells the synthetic constructor
        // to use that parameter's default. Starting at -1 sets every bit, and each key read for a
        // defaulted field clears its bit. For example, reading company clears bit 1, giving -1 and
        // 0xfffffffd = -3. Only the nine parameters with defaults (indexes 1–3 and 6–11) clear
        // bits, and the other bits are never consulted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the table.
            // Such a name is skipped together with its value.
            when (reader.selectName(options)) {
                -1 -> reader.skipName().run { reader.skipValue() }
                // An explicit JSON null is rejected here, while an absent key is caught later by
                // missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    company = nullableCompanyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    reward = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                // startDate and endDate share one non-null adapter and follow the same
                // null-versus-absent rule as id.
                4 -> startDate = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate", "startDate", reader)
                5 -> endDate = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate", reader)
                6 -> {
                    status = nullableOfferStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    conditions = nullableListOfOfferConditionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    textConditions = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    promoRulesUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    rules = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    offline = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> performed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("performed",
                        "performed", reader)
                // progress, target and targetType have no defaults, so they clear no bit; an
                // absent key leaves null, which is passed to the constructor as is.
                13 -> progress = nullableIntAdapter.fromJson(reader)
                14 -> target = nullableIntAdapter.fromJson(reader)
                15 -> targetType = nullableTargetTypeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The parameter types list the sixteen properties, then the Int mask and
        // DefaultConstructorMarker, matching the constructor Kotlin generates for classes with
        // default arguments. performed is the only primitive Boolean because it is non-null.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<TaskOffer> = this.constructorRef ?:
        TaskOffer::class.java.getDeclaredConstructor(String::class.java, Company::class.java,
                String::class.java, String::class.java, DateTime::class.java, DateTime::class.java,
                OfferStatus::class.java, List::class.java, String::class.java, String::class.java,
                String::class.java, Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType,
                Int::class.javaObjectType, Int::class.javaObjectType, TargetType::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)!!.also {
            this.constructorRef = it
        }
        // Required fields still null at this point were absent from the JSON and throw
        // missingProperty. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        company,
        reward,
        description,
        startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
        endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
        status,
        conditions,
        textConditions,
        promoRulesUrl,
        rules,
        offline,
        performed ?: throw Util.missingProperty("performed", "performed", reader),
        progress,
        target,
        targetType, mask0, null)
    }

    /**
     * Writes every property under its JSON key, including nulls, in the same order as the options
     * table, so output read back by fromJson gives an equal TaskOffer.
     */
    override fun toJson(writer: JsonWriter, taskOffer: TaskOffer?) {
        if (taskOffer == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, taskOffer.id)
        writer.name("company")
        nullableCompanyAdapter.toJson(writer, taskOffer.company)
        writer.name("reward")
        nullableStringAdapter.toJson(writer, taskOffer.reward)
        writer.name("description")
        nullableStringAdapter.toJson(writer, taskOffer.description)
        writer.name("startDate")
        dateTimeAdapter.toJson(writer, taskOffer.startDate)
        writer.name("endDate")
        dateTimeAdapter.toJson(writer, taskOffer.endDate)
        writer.name("status")
        nullableOfferStatusAdapter.toJson(writer, taskOffer.status)
        writer.name("conditions")
        nullableListOfOfferConditionAdapter.toJson(writer, taskOffer.conditions)
        writer.name("textConditions")
        nullableStringAdapter.toJson(writer, taskOffer.textConditions)
        writer.name("promoRulesUrl")
        nullableStringAdapter.toJson(writer, taskOffer.promoRulesUrl)
        writer.name("rules")
        nullableStringAdapter.toJson(writer, taskOffer.rules)
        writer.name("offline")
        nullableBooleanAdapter.toJson(writer, taskOffer.offline)
        writer.name("performed")
        booleanAdapter.toJson(writer, taskOffer.performed)
        writer.name("progress")
        nullableIntAdapter.toJson(writer, taskOffer.progress)
        writer.name("target")
        nullableIntAdapter.toJson(writer, taskOffer.target)
        writer.name("targetType")
        nullableTargetTypeAdapter.toJson(writer, taskOffer.targetType)
        writer.endObject()
    }
}
