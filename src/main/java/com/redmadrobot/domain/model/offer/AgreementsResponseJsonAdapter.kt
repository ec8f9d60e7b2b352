/*
 * Converts between JSON objects and AgreementsResponse, which carries an optional UiMessage and an
 * optional list of promo action id strings. Both fields are nullable, so a missing or null key
 * never makes reading fail; the field is simply left null. Writing emits uiMessage and then
 * promoActionIds. The list keeps its element type because a parameterized List<String> type is
 * built before Moshi is asked for its adapter.
 */
package com.redmadrobot.domain.model.offer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Generated JSON adapter for serializing and deserializing [AgreementsResponse] JSON.
 * <p>
 * Source file: [com.redmadrobot.domain.model.offer.AgreementsResponse].
 */
class AgreementsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AgreementsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uiMessage", "promoActionIds")

    /**
     * The UiMessage adapter comes from whatever the given Moshi instance supplies for that class.
     */
    private val nullableUiMessageAdapter: JsonAdapter<UiMessage?> =
            moshi.adapter(UiMessage::class.java, emptySet(), "uiMessage")

    /**
     * Types.newParameterizedType keeps String as the element type, so each list element is read
     * through a String adapter rather than as an untyped value.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "promoActionIds")

    override fun fromJson(reader: JsonReader): AgreementsResponse {
        reader.beginObject()
        var uiMessage: UiMessage? = null
        var promoActionIds: List<String>? = null
        while (reader.hasNext()) {
            // The order of keys in the JSON does not matter:
            // {"promoActionIds":["a"],"uiMessage":null} routes to index 1 and then index 0.
            when (reader.selectName(options)) {
                0 -> uiMessage = nullableUiMessageAdapter.fromJson(reader)
                // An empty array gives an empty list, which differs from the null that a missing
                // key or JSON null produces.
                1 -> promoActionIds = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AgreementsResponse(
            uiMessage = uiMessage,
            promoActionIds = promoActionIds
        )
    }

    override fun toJson(writer: JsonWriter, value_: AgreementsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uiMessage")
        // Null fields go to the delegate adapters as null; whether the key is then written depends
        // on the writer's serializeNulls setting.
        nullableUiMessageAdapter.toJson(writer, value_.uiMessage)
        writer.name("promoActionIds")
        nullableListOfStringAdapter.toJson(writer, value_.promoActionIds)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("AgreementsResponse")
            append(')')
        }
}
