/*
 * Converts an Offer to and from a JSON object with Moshi. The constructor asks the given Moshi
 * instance for one delegate adapter per value type, and several fields share a delegate. fromJson
 * reads the object key by key, looks each name up in the options table by index and passes the
 * value to the matching delegate. Ten fields are required (id, category, company, name, startDate,
 * endDate, offerType, favorite, personal, prizePromo): an explicit JSON null for any of them fails
 * at once, and a missing key fails once the object has been read. The other fields stay null when
 * absent. toJson writes all 25 keys in one fixed order.
 */
package com.redmadrobot.domain.model.offer

import com.redmadrobot.domain.model.companies.Company
import com.redmadrobot.domain.model.prizes.PrizeParameters
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class OfferJsonAdapter(moshi: Moshi) : JsonAdapter<Offer>() {
    /**
     * The position of each name in this table is the branch number that selectName returns and
     * that fromJson's when matches. For example, "startDate" is at index 11 and is handled by
     * branch 11. Adding, removing or reordering a name shifts every later index, so the when
     * branches must change with it or values land in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "agreement",
            "announcementDate",
            "cashbackAmount",
            "category",
            "company",
            "conditions",
            "backgroundUrl",
            "name",
            "promoRulesUrl",
            "rules",
            "startDate",
            "endDate",
            "suspends",
            "textConditions",
            "specialConditionsType",
            "ageConditionsText",
            "status",
            "daysToEnd",
            "offerType",
            "favorite",
            "showParticipateInAction",
            "personal",
            "prizePromo",
            "prizeParameters")

    /**
     * The last argument of each lookup only names a field for Moshi's error messages. This single
     * instance reads and writes both id and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Agreement may be absent or null, so a null result is kept as is.
     */
    private val nullableAgreementAdapter: JsonAdapter<Agreement?> = moshi.adapter(Agreement::class.java,
            emptySet(), "agreement")

    /**
     * This is the same DateTime lookup as dateTimeAdapter. The two properties differ only in how
     * fromJson treats null: announcementDate may stay null, while startDate and endDate may not.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
            emptySet(), "announcementDate")

    /**
     * Shared by cashbackAmount, backgroundUrl, promoRulesUrl, rules, textConditions and
     * ageConditionsText, none of which is checked for null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "cashbackAmount")

    private val offerCategoryAdapter: JsonAdapter<OfferCategory> = moshi.adapter(OfferCategory::class.java,
            emptySet(), "category")

    private val companyAdapter: JsonAdapter<Company> = moshi.adapter(Company::class.java,
            emptySet(), "company")

    /**
     * Builds the List<OfferCondition> type at runtime, because a plain class literal would lose
     * the element type that Moshi needs to pick the element adapter.
     */
    private val nullableListOfOfferConditionAdapter: JsonAdapter<List<OfferCondition>?> = moshi.adapter(Types.newParameterizedType(List::class.java, OfferCondition::class.java),
            emptySet(), "conditions")

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
            emptySet(), "startDate")

    private val nullableListOfOfferSuspendAdapter: JsonAdapter<List<OfferSuspend>?> = moshi.adapter(Types.newParameterizedType(List::class.java, OfferSuspend::class.java),
            emptySet(), "suspends")

    private val nullableSpecialConditionsTypeAdapter: JsonAdapter<SpecialConditionsType?> = moshi.adapter(SpecialConditionsType::class.java,
            emptySet(), "specialConditionsType")

    private val nullableOfferStatusAdapter: JsonAdapter<OfferStatus?> = moshi.adapter(OfferStatus::class.java,
            emptySet(), "status")

    /**
     * javaObjectType asks for the boxed Integer adapter, so daysToEnd can carry JSON null instead
     * of requiring a number.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "daysToEnd")

    private val offerTypeAdapter: JsonAdapter<OfferType> = moshi.adapter(OfferType::class.java,
            emptySet(), "offerType")

    /**
     * Shared by favorite, personal and prizePromo. Each of them is null-checked in fromJson,
     * because a JSON null for any of these fields is rejected.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "favorite")

    /**
     * Uses the boxed Boolean type, so showParticipateInAction, unlike the three fields above,
     * accepts null and absence.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "showParticipateInAction")

    private val nullablePrizeParametersAdapter: JsonAdapter<PrizeParameters?> = moshi.adapter(PrizeParameters::class.java,
            emptySet(), "prizeParameters")

    override fun toString(): String {
        return "GeneratedJsonAdapter(Offer)"
    }

    /**
     * Every local starts as null, meaning "not seen yet". If a key appears twice, the later value
     * overwrites the earlier one. Required fields are checked twice: for an explicit null inside
     * the loop, and for a missing key in the constructor call after the loop.
     */
    override fun fromJson(reader: JsonReader): Offer {
        var id: String? = null
        var agreement: Agreement? = null
        var announcementDate: DateTime? = null
        var cashbackAmount: String? = null
        var category: OfferCategory? = null
        var company: Company? = null
        var conditions: List<OfferCondition>? = null
        var backgroundUrl: String? = null
        var name: String? = null
        var promoRulesUrl: String? = null
        var rules: String? = null
        var startDate: DateTime? = null
        var endDate: DateTime? = null
        var suspends: List<OfferSuspend>? = null
        var textConditions: String? = null
        var specialConditionsType: SpecialConditionsType? = null
        var ageConditionsText: String? = null
        var status: OfferStatus? = null
        var daysToEnd: Int? = null
        var offerType: OfferType? = null
        var favorite: Boolean? = null
        var showParticipateInAction: Boolean? = null
        var personal: Boolean? = null
        var prizePromo: Boolean? = null
        var prizeParameters: PrizeParameters? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 for any name not in the
            // table.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // This covers a key that is present with the value null, reported through
                    // unexpectedNull. A key that is absent is reported separately, through
                    // missingProperty, when the Offer is built.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    agreement = nullableAgreementAdapter.fromJson(reader)
                }
                2 -> {
                    announcementDate = nullableDateTimeAdapter.fromJson(reader)
                }
                3 -> {
                    cashbackAmount = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    category = offerCategoryAdapter.fromJson(reader)
                    if (category == null) {
                        throw Util.unexpectedNull("category", "category", reader)
                    }
                }
                5 -> {
                    company = companyAdapter.fromJson(reader)
                    if (company == null) {
                        throw Util.unexpectedNull("company", "company", reader)
                    }
                }
                6 -> {
                    conditions = nullableListOfOfferConditionAdapter.fromJson(reader)
                }
                7 -> {
                    backgroundUrl = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                9 -> {
                    promoRulesUrl = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    rules = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    startDate = dateTimeAdapter.fromJson(reader)
                    if (startDate == null) {
                        throw Util.unexpectedNull("startDate", "startDate", reader)
                    }
                }
                12 -> {
                    endDate = dateTimeAdapter.fromJson(reader)
                    if (endDate == null) {
                        throw Util.unexpectedNull("endDate", "endDate", reader)
                    }
                }
                13 -> {
                    suspends = nullableListOfOfferSuspendAdapter.fromJson(reader)
                }
                14 -> {
                    textConditions = nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    specialConditionsType = nullableSpecialConditionsTypeAdapter.fromJson(reader)
                }
                16 -> {
                    ageConditionsText = nullableStringAdapter.fromJson(reader)
                }
                17 -> {
                    status = nullableOfferStatusAdapter.fromJson(reader)
                }
                18 -> {
                    daysToEnd = nullableIntAdapter.fromJson(reader)
                }
                19 -> {
                    offerType = offerTypeAdapter.fromJson(reader)
                    if (offerType == null) {
                        throw Util.unexpectedNull("offerType", "offerType", reader)
                    }
                }
                20 -> {
                    favorite = booleanAdapter.fromJson(reader)
                    if (favorite == null) {
                        throw Util.unexpectedNull("favorite", "favorite", reader)
                    }
                }
                21 -> {
                    showParticipateInAction = nullableBooleanAdapter.fromJson(reader)
                }
                22 -> {
                    personal = booleanAdapter.fromJson(reader)
                    if (personal == null) {
                        throw Util.unexpectedNull("personal", "personal", reader)
                    }
                }
                23 -> {
                    prizePromo = booleanAdapter.fromJson(reader)
                    if (prizePromo == null) {
                        throw Util.unexpectedNull("prizePromo", "prizePromo", reader)
                    }
                }
                24 -> {
                    prizeParameters = nullablePrizeParametersAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader on the next key, so
                    // unknown fields from the server are ignored instead of breaking the parse.
                    reader.skipValue()
                }
            }
        }
        // Closes the object before building the result. If the JSON has extra content or ends
        // early, the error surfaces here instead of producing a half-read Offer.
        reader.endObject()
        // The elvis throws turn a required field that was never seen into a missingProperty error
        // with the reader's path. For example, input without "endDate" gets through the loop but
        // fails here. Optional fields that were never seen are passed as null.
        val result = Offer(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                agreement = agreement,
                announcementDate = announcementDate,
                cashbackAmount = cashbackAmount,
                category = category ?: throw Util.missingProperty("category", "category", reader),
                company = company ?: throw Util.missingProperty("company", "company", reader),
                conditions = conditions,
                backgroundUrl = backgroundUrl,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                promoRulesUrl = promoRulesUrl,
                rules = rules,
                startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
                endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
                suspends = suspends,
                textConditions = textConditions,
                specialConditionsType = specialConditionsType,
                ageConditionsText = ageConditionsText,
                status = status,
                daysToEnd = daysToEnd,
                offerType = offerType ?: throw Util.missingProperty("offerType", "offerType", reader),
                favorite = favorite ?: throw Util.missingProperty("favorite", "favorite", reader),
                showParticipateInAction = showParticipateInAction,
                personal = personal ?: throw Util.missingProperty("personal", "personal", reader),
                prizePromo = prizePromo ?: throw Util.missingProperty("prizePromo", "prizePromo", reader),
                prizeParameters = prizeParameters
        )
        return result
    }

    /**
     * A null Offer is rejected. Callers that need JSON null must wrap this adapter with
     * nullSafe(), as the exception message says.
     */
    override fun toJson(writer: JsonWriter, offer: Offer?) {
        if (offer == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes keys in the same order as the options table. Nullable properties are still given
        // to their delegates, so their keys are always written, and whether a null value is
        // emitted is left to the writer.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, offer.id)
        writer.name("agreement")
        nullableAgreementAdapter.toJson(writer, offer.agreement)
        writer.name("announcementDate")
        nullableDateTimeAdapter.toJson(writer, offer.announcementDate)
        writer.name("cashbackAmount")
        nullableStringAdapter.toJson(writer, offer.cashbackAmount)
        writer.name("category")
        offerCategoryAdapter.toJson(writer, offer.category)
        writer.name("company")
        companyAdapter.toJson(writer, offer.company)
        writer.name("conditions")
        nullableListOfOfferConditionAdapter.toJson(writer, offer.conditions)
        writer.name("backgroundUrl")
        nullableStringAdapter.toJson(writer, offer.backgroundUrl)
        writer.name("name")
        stringAdapter.toJson(writer, offer.name)
        writer.name("promoRulesUrl")
        nullableStringAdapter.toJson(writer, offer.promoRulesUrl)
        writer.name("rules")
        nullableStringAdapter.toJson(writer, offer.rules)
        writer.name("startDate")
        dateTimeAdapter.toJson(writer, offer.startDate)
        writer.name("endDate")
        dateTimeAdapter.toJson(writer, offer.endDate)
        writer.name("suspends")
        nullableListOfOfferSuspendAdapter.toJson(writer, offer.suspends)
        writer.name("textConditions")
        nullableStringAdapter.toJson(writer, offer.textConditions)
        writer.name("specialConditionsType")
        nullableSpecialConditionsTypeAdapter.toJson(writer, offer.specialConditionsType)
        writer.name("ageConditionsText")
        nullableStringAdapter.toJson(writer, offer.ageConditionsText)
        writer.name("status")
        nullableOfferStatusAdapter.toJson(writer, offer.status)
        writer.name("daysToEnd")
        nullableIntAdapter.toJson(writer, offer.daysToEnd)
        writer.name("offerType")
        offerTypeAdapter.toJson(writer, offer.offerType)
        writer.name("favorite")
        booleanAdapter.toJson(writer, offer.favorite)
        writer.name("showParticipateInAction")
        nullableBooleanAdapter.toJson(writer, offer.showParticipateInAction)
        writer.name("personal")
        booleanAdapter.toJson(writer, offer.personal)
        writer.name("prizePromo")
        booleanAdapter.toJson(writer, offer.prizePromo)
        writer.name("prizeParameters")
        nullablePrizeParametersAdapter.toJson(writer, offer.prizeParameters)
        writer.endObject()
    }
}
