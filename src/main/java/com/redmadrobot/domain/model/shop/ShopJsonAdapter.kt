/*
 * Converts Shop to and from JSON objects with Moshi. fromJson matches each name against options by
 * index and reads the value with the adapter for that property's type. It records in mask0 which
 * optional properties appeared and skips names it does not know. It then builds Shop through
 * Kotlin's defaults constructor, which is looked up once by reflection and kept in constructorRef,
 * so absent optional properties take their declared defaults. toJson writes every property under
 * its name, in the same order as options.
 */
package com.redmadrobot.domain.model.shop

import com.redmadrobot.domain.model.user.Coordinates
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

/**
 * Machine-generated: do not modify by hand.
 */
class ShopJsonAdapter(moshi: Moshi) : JsonAdapter<Shop>() {
    /**
     * The position of each name here is its branch number in fromJson's when. For positions 4 to
     * 14 it is also the bit of mask0 that the branch clears, so reordering or inserting names
     * would shift both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "brandId",
        "regionId",
        "shopGroupId",
        "cityId",
        "cityName",
        "closeDate",
        "coordinates",
        "location",
        "phone",
        "regionName",
        "metroStations",
        "workHours",
        "created",
        "updated"
    )

    /**
     * Shared by the three required string properties: id, brandId and shopGroupId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * A primitive Int adapter, used only for the required regionId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "regionId"
    )

    /**
     * The boxed Int type lets cityId hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "cityId"
    )

    /**
     * Shared by cityName, location, phone and regionName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "cityName"
    )

    /**
     * Shared by closeDate, created and updated. Moshi has no built-in adapter for Joda DateTime,
     * so this resolves to whatever adapter the given Moshi instance has registered.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(
        DateTime::class.java,
        emptySet(),
        "closeDate"
    )

    private val nullableCoordinatesAdapter: JsonAdapter<Coordinates?> = moshi.adapter(
        Coordinates::class.java,
        emptySet(),
        "coordinates"
    )

    /**
     * The List<Subway> type is built at runtime because a class literal cannot carry the element
     * type.
     */
    private val nullableListOfSubwayAdapter: JsonAdapter<List<Subway>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Subway::class.java),
        emptySet(),
        "metroStations"
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "workHours"
    )

    @Volatile
    private var constructorRef: Constructor<Shop>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Shop)"

    /**
     * Required properties throw unexpectedNull when the JSON holds null and missingProperty when
     * the name is absent. Optional properties end up null in both cases, but only absent ones keep
     * their mask bit set.
     */
    override fun fromJson(reader: JsonReader): Shop {
        var id: String? = null
        var brandId: String? = null
        var regionId: Int? = null
        var shopGroupId: String? = null
        var cityId: Int? = null
        var cityName: String? = null
        var closeDate: DateTime? = null
        var coordinates: Coordinates? = null
        var location: String? = null
        var phone: String? = null
        var regionName: String? = null
        var metroStations: List<Subway>? = null
        var workHours: List<String>? = null
        var created: DateTime? = null
        var updated: DateTime? = null
        // All 32 bits start set, meaning every parameter uses its default until its name is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option's index for a known name and -1 for any other name.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both the unknown name and its value are consumed, so the next hasNext call
                    // starts at the following name.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required property fails here, at the point it is
                // read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id",
                    reader
                )
                1 -> brandId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "brandId", "brandId", reader
                )
                2 -> regionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "regionId", "regionId", reader
                )
                3 -> shopGroupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "shopGroupId", "shopGroupId", reader
                )
                // Example: cityId is index 4, and 0xFFFFFFEF is all ones except 0x10, so bit 4 is
                // cleared. A JSON null still clears the bit, so the property receives that null
                // instead of its default.
                4 -> {
                    cityId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    cityName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    closeDate = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    coordinates = nullableCoordinatesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    location = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    regionName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    metroStations = nullableListOfSubwayAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    workHours = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    created = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    updated = nullableDateTimeAdapter.fromJson(reader)
                    // updated is index 14, so bit 14 (0x4000) is dropped. Bits 0 to 3 are never
                    // cleared, but those parameters are required and have no defaults to apply.
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // The synthetic defaults constructor fills in every property whose bit is still set in mask0
        val localConstructor: Constructor<Shop> = this.constructorRef ?: Shop::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            DateTime::class.java,
            Coordinates::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            List::class.java,
            DateTime::class.java,
            DateTime::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The required properties are checked in argument order, so a missing id is reported
        // before a missing brandId. The final two arguments are the bit mask and the null marker
        // that the defaults constructor expects.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            brandId ?: throw Util.missingProperty("brandId", "brandId", reader),
            regionId ?: throw Util.missingProperty("regionId", "regionId", reader),
            shopGroupId ?: throw Util.missingProperty("shopGroupId", "shopGroupId", reader),
            cityId,
            cityName,
            closeDate,
            coordinates,
            location,
            phone,
            regionName,
            metroStations,
            workHours,
            created,
            updated,
            mask0,
            null
        )
    }

    /**
     * The same adapters fromJson uses write each property here, so names and value formats match
     * on a round trip.
     */
    override fun toJson(writer: JsonWriter, value_: Shop?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as options, required properties first.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("brandId")
        stringAdapter.toJson(writer, value_.brandId)
        writer.name("regionId")
        intAdapter.toJson(writer, value_.regionId)
        writer.name("shopGroupId")
        stringAdapter.toJson(writer, value_.shopGroupId)
        writer.name("cityId")
        nullableIntAdapter.toJson(writer, value_.cityId)
        writer.name("cityName")
        nullableStringAdapter.toJson(writer, value_.cityName)
        writer.name("closeDate")
        nullableDateTimeAdapter.toJson(writer, value_.closeDate)
        writer.name("coordinates")
        nullableCoordinatesAdapter.toJson(writer, value_.coordinates)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value_.location)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("regionName")
        nullableStringAdapter.toJson(writer, value_.regionName)
        writer.name("metroStations")
        nullableListOfSubwayAdapter.toJson(writer, value_.metroStations)
        writer.name("workHours")
        nullableListOfStringAdapter.toJson(writer, value_.workHours)
        writer.name("created")
        nullableDateTimeAdapter.toJson(writer, value_.created)
        writer.name("updated")
        nullableDateTimeAdapter.toJson(writer, value_.updated)
        writer.endObject()
    }
}
