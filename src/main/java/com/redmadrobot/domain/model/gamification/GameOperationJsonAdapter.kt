/*
 * Converts GameOperation objects to and from JSON objects with six keys, handing each value to an
 * adapter Moshi supplies for its type. Reading takes keys in any order into locals, then builds
 * the object through a GameOperation constructor that also takes a bit mask marking which
 * parameters use their defaults. That constructor is looked up by reflection once and cached.
 * Writing emits all six keys in a fixed order. Five fields are required; description may be null
 * or absent.
 */
package com.redmadrobot.domain.model.gamification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

class GameOperationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameOperation>() {

    /**
     * The position of each name here is the index selectName returns in fromJson, from 0 for
     * operationType to 5 for description, so reordering these names means renumbering those
     * branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "operationType",
            "offerType",
            "amount",
            "date",
            "title",
            "description"
        )

    private val gameOperationTypeAdapter: JsonAdapter<GameOperationType> =
        moshi.adapter(GameOperationType::class.java, emptySet(), "operationType")

    private val gameOfferTypeAdapter: JsonAdapter<GameOfferType> =
        moshi.adapter(GameOfferType::class.java, emptySet(), "offerType")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "amount")

    private val dateTimeAdapter: JsonAdapter<DateTime> =
        moshi.adapter(DateTime::class.java, emptySet(), "date")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Declared nullable because fromJson keeps a null description instead of throwing, unlike the
     * title path that uses stringAdapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Caches the reflective constructor lookup; volatile so a value stored by one thread is seen
     * by others. Concurrent first calls may each do the lookup, and the later store replaces an
     * equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GameOperation>? = null

    /**
     * Each local stays null until its key is read, and a key seen twice keeps its later value. A
     * required key holding an explicit JSON null fails at once through unexpectedNull, while a
     * required key that never appears fails after the object closes through missingProperty.
     */
    override fun fromJson(reader: JsonReader): GameOperation {
        var operationType: GameOperationType? = null
        var offerType: GameOfferType? = null
        var amount: Int? = null
        var date: DateTime? = null
        var title: String? = null
        var description: String? = null

        reader.beginObject()

        // Bit i set means constructor parameter i takes its default; starting at -1 sets every
        // bit, so any defaultable parameter not read keeps its default. Only description's bit is
        // ever cleared.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> operationType = gameOperationTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("operationType", "operationType", reader)
                1 -> offerType = gameOfferTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("offerType", "offerType", reader)
                2 -> amount = intAdapter.fromJson(reader)?.toInt()
                    ?: throw Util.unexpectedNull("amount", "amount", reader)
                3 -> date = dateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("date", "date", reader)
                4 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                // Unlike the other branches, a JSON null is accepted here and stored as null.
                5 -> {
                    // Worked bits: -1 and 0xffffffdf gives 0xffffffdf, so only bit 5 (value 32),
                    // the sixth parameter, goes from 1 to 0.
                    description = nullableStringAdapter.fromJson(reader)
                    // Marks "description" as present so its default value is not applied
                    mask = mask and 0xffffffdfL.toInt()
                }
                -1 -> {
                    // selectName returned -1 for an unknown key without consuming it, so the name
                    // and then its whole value, nested objects or arrays included, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The signature is the six property types, then an int for the mask and the marker type,
        // so primitive int appears twice: once for amount and once for the mask.
        val localConstructor: Constructor<GameOperation>? = constructorRef
            ?: GameOperation::class.java.getDeclaredConstructor(
                GameOperationType::class.java,
                GameOfferType::class.java,
                Int::class.java,
                DateTime::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also {
                    constructorRef = it
                }

        // Arguments follow that signature: five required values, each checked for absence here,
        // then description, the mask and a null marker. With no description key the mask stays -1,
        // bit 5 stays set, and the constructor's default replaces the null passed.
        return localConstructor!!.newInstance(
            operationType ?: throw Util.missingProperty("operationType", "operationType", reader),
            offerType ?: throw Util.missingProperty("offerType", "offerType", reader),
            amount ?: throw Util.missingProperty("amount", "amount", reader),
            date ?: throw Util.missingProperty("date", "date", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            description,
            mask,
            null
        )
    }

    /**
     * Writes every property, including a null description; whether that null shows in the output
     * depends on the writer's serializeNulls setting. A null value itself is rejected; wrapping
     * with nullSafe() writes JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value: GameOperation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("operationType")
        gameOperationTypeAdapter.toJson(writer, value.operationType)

        writer.name("offerType")
        gameOfferTypeAdapter.toJson(writer, value.offerType)

        writer.name("amount")
        intAdapter.toJson(writer, value.amount)

        writer.name("date")
        dateTimeAdapter.toJson(writer, value.date)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GameOperation)"
}
