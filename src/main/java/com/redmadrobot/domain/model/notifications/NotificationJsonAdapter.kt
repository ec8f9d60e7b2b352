/*
 * Converts a Notification to and from a JSON object with Moshi. The constructor asks Moshi for one
 * delegate adapter per property type. fromJson reads the object's keys by their index in options,
 * keeps the values in local variables, and then builds the Notification. It throws if id, type,
 * sendTime or status is absent or null. toJson writes every property under its key in a fixed
 * order.
 */
package com.redmadrobot.domain.model.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class NotificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Notification>() {
    /**
     * The key order here sets the indices that selectName returns, so the when branches below
     * depend on it; for example, "sendTime" maps to 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
            "description", "imageUrl", "type", "deepLink", "sendTime", "status")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "id")

    /**
     * One nullable-string adapter is shared by title, description, imageUrl and deepLink.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "title")

    /**
     * This is the non-null string adapter for type; a JSON null read through it is turned into an
     * error in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "type")

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter<DateTime>(DateTime::class.java,
            emptySet(), "sendTime")

    private val notificationStatusAdapter: JsonAdapter<NotificationStatus> =
            moshi.adapter<NotificationStatus>(NotificationStatus::class.java, emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(Notification)"

    override fun fromJson(reader: JsonReader): Notification {
        reader.beginObject()
        // Each local starts as null, so a key that never appears can be detected after the loop; a
        // repeated key overwrites the earlier value.
        var id: Int? = null
        var title: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var type: String? = null
        var deepLink: String? = null
        var sendTime: DateTime? = null
        var status: NotificationStatus? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unlisted key, whose name
            // and value are both skipped so the next pass starts at a key.
            when (reader.selectName(options)) {
                // A key that is present with a null value fails here with unexpectedNull, which is
                // a different error from the missingProperty raised after the loop for an absent
                // key.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                // Nullable fields accept a JSON null and stay null.
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> imageUrl = nullableStringAdapter.fromJson(reader)
                4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                5 -> deepLink = nullableStringAdapter.fromJson(reader)
                6 -> sendTime = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sendTime",
                        "sendTime", reader)
                7 -> status = notificationStatusAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked here; for example, {"id":1,"type":"x","status":"read"}
        // reaches this point with sendTime still null and throws missingProperty for sendTime.
        return Notification(id ?: throw Util.missingProperty("id", "id", reader),
                title,
                description,
                imageUrl,
                type ?: throw Util.missingProperty("type", "type", reader),
                deepLink,
                sendTime ?: throw Util.missingProperty("sendTime", "sendTime", reader),
                status ?: throw Util.missingProperty("status", "status", reader))
    }

    /**
     * A null value is rejected outright; callers that must write null need the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: Notification?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("deepLink")
        nullableStringAdapter.toJson(writer, value_.deepLink)
        writer.name("sendTime")
        dateTimeAdapter.toJson(writer, value_.sendTime)
        writer.name("status")
        notificationStatusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
