/*
 * Converts between JSON objects and UnreadNotificationsCount, whose one nullable integer sits
 * under the key unreadCount. Reading walks every key of the object and keeps only the value for
 * that key, delegating the number itself to Moshi's Int adapter. Writing emits that single key.
 */
package com.redmadrobot.domain.model.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated JSON adapter for serializing and deserializing [UnreadNotificationsCount] JSON.
 * <p>
 * Source file:
 * [com.redmadrobot.domain.model.notifications.UnreadNotificationsCount].
 */
class UnreadNotificationsCountJsonAdapter(moshi: Moshi) : JsonAdapter<UnreadNotificationsCount>() {
    /**
     * Matching against this prebuilt name table makes selectName return 0 for unreadCount and -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("unreadCount")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "unreadCount")

    /**
     * A missing key and an explicit JSON null both leave unreadCount null. If the key repeats, the
     * last value wins: {"unreadCount":2,"unreadCount":5} yields 5.
     */
    override fun fromJson(reader: JsonReader): UnreadNotificationsCount {
        reader.beginObject()
        var unreadCount: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> unreadCount = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1, selectName consumes nothing, so both the name and its value must be
                    // skipped or the loop would stall on the same token.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UnreadNotificationsCount(
            unreadCount = unreadCount
        )
    }

    override fun toJson(writer: JsonWriter, value_: UnreadNotificationsCount?) {
        // A null object is rejected here; wrapping the adapter with nullSafe() handles null before
        // this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unreadCount")
        nullableIntAdapter.toJson(writer, value_.unreadCount)
        writer.endObject()
    }

    /**
     * The 46 passed to buildString is a capacity hint equal to the length of
     * GeneratedJsonAdapter(UnreadNotificationsCount).
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("UnreadNotificationsCount")
            append(')')
        }
}
