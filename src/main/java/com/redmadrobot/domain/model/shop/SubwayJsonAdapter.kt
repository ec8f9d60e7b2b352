/*
 * Reads and writes Subway as a JSON object with id, name and lineColor. id and name must be
 * present and non-null, while an absent lineColor falls back to Subway's own default. To apply
 * that default, fromJson records in a bit mask which optional keys it saw. It then builds the
 * object through Kotlin's default-arguments constructor, which it finds by reflection once and
 * caches in constructorRef.
 */
package com.redmadrobot.domain.model.shop

import com.squareup.moshi.JsonAdapter
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubwayJsonAdapter(moshi: Moshi) : JsonAdapter<Subway>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "lineColor",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    /**
     * This adapter is kept apart from stringAdapter because lineColor accepts null while name
     * rejects it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "lineColor",
    )

    /**
     * Marked volatile so that a constructor found on one thread is visible to others. If two
     * threads race, both find the same constructor and the lookup is only repeated.
     */
    @Volatile
    private var constructorRef: Constructor<Subway>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Subway").append(')')
    }

    override fun fromJson(reader: JsonReader): Subway {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        var lineColor: String? = null

        // Each set bit tells the constructor to use that parameter's default. The value -1 starts
        // with every bit set, which means no optional key has been supplied yet.
        var mask1: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val result: Int? = intAdapter.fromJson(reader)
                    // An explicit null for a required key fails here at once. An absent key fails
                    // only after the loop, through missingProperty.
                    if (result == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    id = result
                }
                1 -> {
                    val result: String? = stringAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    name = result
                }
                2 -> {
                    lineColor = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2, which belongs to the third parameter, lineColor. For example,
                    // -1 and 0xFFFFFFFB gives -5, so the constructor takes the value read, even an
                    // explicit null, instead of the default.
                    mask1 = mask1 and 0xFFFFFFFB.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list matches Kotlin's constructor for default arguments: the declared
        // parameters, then an Int mask and a marker argument.
        val localConstructor: Constructor<Subway> = this.constructorRef ?:
            Subway::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
        // The trailing null fills the marker slot. Only bit 2 of the mask has an effect, since
        // lineColor is the only parameter with a default.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            lineColor,
            mask1,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Subway?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("lineColor")
        nullableStringAdapter.toJson(writer, value.lineColor)
        writer.endObject()
    }
}
