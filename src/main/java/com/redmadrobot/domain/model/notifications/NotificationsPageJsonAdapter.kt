/*
 * Converts a NotificationsPage to and from a JSON object. fromJson collects the content list and
 * the optional hasNext flag, requiring content to be present and non-null. toJson writes both keys
 * in a fixed order.
 */
package com.redmadrobot.domain.model.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NotificationsPageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationsPage>() {
    /**
     * Index 0 is content and index 1 is hasNext, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "hasNext")

    /**
     * The parameterized type keeps the element type Notification, which a plain List class would
     * lose, so the list adapter can decode each element as a Notification.
     */
    private val listOfNotificationAdapter: JsonAdapter<List<Notification>> =
            moshi.adapter<List<Notification>>(Types.newParameterizedType(List::class.java,
                    Notification::class.java), emptySet(), "content")

    /**
     * The boxed Boolean type lets this adapter read and write null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "hasNext")

    override fun toString(): String = "GeneratedJsonAdapter(NotificationsPage)"

    override fun fromJson(reader: JsonReader): NotificationsPage {
        reader.beginObject()
        var content: List<Notification>? = null
        var hasNext: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null content value fails here; an absent content key fails after the loop.
                0 -> content = listOfNotificationAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("content", "content", reader)
                // A null or absent hasNext leaves the value null.
                1 -> hasNext = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NotificationsPage(content ?: throw Util.missingProperty("content", "content",
                reader),
                hasNext)
    }

    /**
     * A null page is rejected; callers wrap the adapter with nullSafe() to allow null.
     */
    override fun toJson(writer: JsonWriter, value_: NotificationsPage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        listOfNotificationAdapter.toJson(writer, value_.content)
        writer.name("hasNext")
        nullableBooleanAdapter.toJson(writer, value_.hasNext)
        writer.endObject()
    }
}
