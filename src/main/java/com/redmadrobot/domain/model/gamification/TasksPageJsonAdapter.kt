/*
 * Converts TasksPage to and from JSON with Moshi. fromJson reads the three keys in any order into
 * local variables and builds the object only after the closing brace. Both flags share one boolean
 * adapter, and the list goes through a parameterized List<TaskOffer> adapter. Unknown keys are
 * skipped, and a key that never appears leaves its field null.
 */
package com.redmadrobot.domain.model.gamification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TasksPageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TasksPage>() {
    /**
     * The order of names here sets the indices that selectName returns in fromJson: empty is 0,
     * last is 1 and content is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("empty", "last", "content")

    /**
     * Built once and used for both the empty and the last key.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "empty")

    private val nullableListOfTaskOfferAdapter: JsonAdapter<List<TaskOffer>?> = moshi.adapter(Types.newParameterizedType(List::class.java, TaskOffer::class.java), emptySet(),
        "content")

    override fun fromJson(reader: JsonReader): TasksPage {
        var empty: Boolean? = null
        var last: Boolean? = null
        var content: List<TaskOffer>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> empty = nullableBooleanAdapter.fromJson(reader)
                1 -> last = nullableBooleanAdapter.fromJson(reader)
                2 -> content = nullableListOfTaskOfferAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TasksPage(
            empty = empty,
            last = last,
            content = content
        )
    }

    override fun toJson(writer: JsonWriter, value_: TasksPage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("empty")
        nullableBooleanAdapter.toJson(writer, value_.empty)
        writer.name("last")
        nullableBooleanAdapter.toJson(writer, value_.last)
        writer.name("content")
        nullableListOfTaskOfferAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TasksPage)"
}
