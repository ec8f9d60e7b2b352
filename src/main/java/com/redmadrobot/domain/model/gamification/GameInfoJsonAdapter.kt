/*
 * Converts GameInfo to and from JSON objects. fromJson collects keys in any order into nullable
 * locals, then builds the object through Kotlin's default-argument constructor so that an absent
 * style gets its default. toJson writes all seven fields in a fixed order. Delegate adapters are
 * taken from Moshi once, at construction.
 */
package com.redmadrobot.domain.model.gamification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import java.lang.reflect.Constructor

class GameInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameInfo>() {
    /**
     * The order of names here fixes the indexes that selectName returns, so branches 0 to 6 in
     * fromJson must follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accruedSum", "spentSum", "balance",
        "endDate", "style", "title", "description")

    /**
     * One Int adapter serves all three integer fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "accruedSum")

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
        emptySet(), "endDate")

    private val gameStyleAdapter: JsonAdapter<GameInfo.GameStyle> =
        moshi.adapter(GameInfo.GameStyle::class.java, emptySet(), "style")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * Cached on the first fromJson call; Volatile lets other threads see it, and a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GameInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"GameInfo"})"

    override fun fromJson(reader: JsonReader): GameInfo {
        var accruedSum: Int? = null
        var spentSum: Int? = null
        var balance: Int? = null
        var endDate: DateTime? = null
        var style: GameInfo.GameStyle? = null
        var title: String? = null
        var description: String? = null
        // Bit i set means constructor parameter i takes its default; all bits start set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails here, unlike a missing field,
                // which fails when the object is built.
                0 -> accruedSum = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("accruedSum", "accruedSum", reader)
                1 -> spentSum = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("spentSum", "spentSum", reader)
                2 -> balance = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("balance", "balance", reader)
                3 -> endDate = dateTimeAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("endDate", "endDate", reader)
                4 -> {
                    style = gameStyleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("style", "style", reader)
                    // Clears bit 4 because style is the fifth parameter: -1 and 0xffffffef gives
                    // -17, so the supplied style is used; with no style key the bit stays set and
                    // the constructor applies PRIVET.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                // title and description have no defaults, so a null or missing value stays null
                // and no mask bit changes.
                5 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Looks up Kotlin's synthetic constructor: the seven properties, then the int mask and a
        // marker passed as null.
        val localConstructor = constructorRef ?:
        GameInfo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            DateTime::class.java, GameInfo.GameStyle::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it }
        // Required fields still null here were absent from the object and raise missingProperty.
        return localConstructor.newInstance(accruedSum ?: throw Util.missingProperty("accruedSum",
            "accruedSum", reader), spentSum ?: throw Util.missingProperty("spentSum", "spentSum",
            reader), balance ?: throw Util.missingProperty("balance", "balance", reader),
            endDate ?: throw Util.missingProperty("endDate", "endDate", reader), style, title, description,
            mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: GameInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including style and both nullable strings, in the same order as
        // the options list.
        writer.beginObject()
        writer.name("accruedSum")
        intAdapter.toJson(writer, value_.accruedSum)
        writer.name("spentSum")
        intAdapter.toJson(writer, value_.spentSum)
        writer.name("balance")
        intAdapter.toJson(writer, value_.balance)
        writer.name("endDate")
        dateTimeAdapter.toJson(writer, value_.endDate)
        writer.name("style")
        gameStyleAdapter.toJson(writer, value_.style)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
