/*
 * Converts GameOperationsPage objects to and from JSON using three adapters: one shared by the six
 * nullable booleans, one shared by the five nullable ints, and one for the operation list, which
 * relies on whatever adapter Moshi provides for GameOperation. Reading takes keys in any order
 * into locals and then calls the primary constructor directly, since no parameter has a default
 * and no mask is needed. Only content must be present and non-null. Writing emits all twelve keys
 * in a fixed order.
 */
package com.redmadrobot.domain.model.gamification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GameOperationsPageJsonAdapter(moshi: Moshi) : JsonAdapter<GameOperationsPage>() {

    /**
     * Indices 0 to 11 follow this order and select the branches in fromJson; adding or moving a
     * key means renumbering them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "empty",
            "first",
            "hasContent",
            "hasNext",
            "hasPrevious",
            "last",
            "number",
            "numberOfElements",
            "size",
            "totalElements",
            "totalPages",
            "content"
        )

    /**
     * Shared by all six boolean keys even though it is requested under the name empty.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "empty")

    /**
     * Shared by the five page-count and index keys.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "number")

    /**
     * Built for the parameterized type List<GameOperation>, so Moshi's collection adapter reads
     * each element with the adapter it resolves for GameOperation.
     */
    private val listOfGameOperationAdapter: JsonAdapter<List<GameOperation>> =
        moshi.adapter<List<GameOperation>>(
            Types.newParameterizedType(List::class.java, GameOperation::class.java),
            emptySet(),
            "content"
        )

    /**
     * Nullable keys accept explicit JSON nulls and stay null when absent; a repeated key keeps its
     * last value. Only content is guarded: a JSON null throws unexpectedNull at once, while a
     * missing key throws missingProperty after endObject.
     */
    override fun fromJson(reader: JsonReader): GameOperationsPage {
        var empty: Boolean? = null
        var first: Boolean? = null
        var hasContent: Boolean? = null
        var hasNext: Boolean? = null
        var hasPrevious: Boolean? = null
        var last: Boolean? = null
        var number: Int? = null
        var numberOfElements: Int? = null
        var size: Int? = null
        var totalElements: Int? = null
        var totalPages: Int? = null
        var content: List<GameOperation>? = null

        // Fails if the next token is not an object start, so a top-level array or null is rejected
        // before any key is read.
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> empty = nullableBooleanAdapter.fromJson(reader)
                1 -> first = nullableBooleanAdapter.fromJson(reader)
                2 -> hasContent = nullableBooleanAdapter.fromJson(reader)
                3 -> hasNext = nullableBooleanAdapter.fromJson(reader)
                4 -> hasPrevious = nullableBooleanAdapter.fromJson(reader)
                5 -> last = nullableBooleanAdapter.fromJson(reader)
                6 -> number = nullableIntAdapter.fromJson(reader)
                7 -> numberOfElements = nullableIntAdapter.fromJson(reader)
                8 -> size = nullableIntAdapter.fromJson(reader)
                9 -> totalElements = nullableIntAdapter.fromJson(reader)
                10 -> totalPages = nullableIntAdapter.fromJson(reader)
                11 -> content = listOfGameOperationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    // Unknown key: selectName returned -1 without consuming the name, so name and
                    // value are both skipped and reading goes on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // run makes the non-null list available as this, so content passes as a non-null List; for
        // example {"content": []} gives a page with an empty list and every other field null.
        return content?.run {
            GameOperationsPage(
                empty = empty,
                first = first,
                hasContent = hasContent,
                hasNext = hasNext,
                hasPrevious = hasPrevious,
                last = last,
                number = number,
                numberOfElements = numberOfElements,
                size = size,
                totalElements = totalElements,
                totalPages = totalPages,
                content = this
            )
        } ?: throw Util.missingProperty("content", "content", reader)
    }

    /**
     * Every key is written, nulls included; with the writer's serializeNulls off, null-valued keys
     * are left out of the output. A null page throws; wrapping with nullSafe() writes JSON null
     * instead.
     */
    override fun toJson(writer: JsonWriter, value: GameOperationsPage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("empty")
        nullableBooleanAdapter.toJson(writer, value.empty)

        writer.name("first")
        nullableBooleanAdapter.toJson(writer, value.first)

        writer.name("hasContent")
        nullableBooleanAdapter.toJson(writer, value.hasContent)

        writer.name("hasNext")
        nullableBooleanAdapter.toJson(writer, value.hasNext)

        writer.name("hasPrevious")
        nullableBooleanAdapter.toJson(writer, value.hasPrevious)

        writer.name("last")
        nullableBooleanAdapter.toJson(writer, value.last)

        writer.name("number")
        nullableIntAdapter.toJson(writer, value.number)

        writer.name("numberOfElements")
        nullableIntAdapter.toJson(writer, value.numberOfElements)

        writer.name("size")
        nullableIntAdapter.toJson(writer, value.size)

        writer.name("totalElements")
        nullableIntAdapter.toJson(writer, value.totalElements)

        writer.name("totalPages")
        nullableIntAdapter.toJson(writer, value.totalPages)

        writer.name("content")
        listOfGameOperationAdapter.toJson(writer, value.content)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GameOperationsPage)"
}
