/*
 * Models one chat message as carried in JSON. id, login, creator, type and operatorName have
 * defaults, so their keys may be left out, while createdAt, chatId and last must always be
 * supplied.
 */
package com.redmadrobot.domain.model.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class MessagePayload(
    val id: Int? = null,
    val login: String? = null,
    val creator: CreatorType = CreatorType.OPERATOR,
    val type: MessageType = MessageType.MESSAGE,
    val createdAt: DateTime,
    val text: String?,
    val chatId: String,
    val operatorName: String? = null,
    val last: Boolean
) {
    /**
     * The id values do not follow declaration order: SYSTEM is 2 and CLIENT is 1, so a constant's
     * ordinal and its id can differ.
     */
    enum class CreatorType(val id: Int) {
        @Json(name = "OPERATOR") OPERATOR(0),
        @Json(name = "SYSTEM") SYSTEM(2),
        @Json(name = "CLIENT") CLIENT(1)
    }

    enum class MessageType {
        @Json(name = "TYPING") TYPING,
        @Json(name = "MESSAGE") MESSAGE,
        @Json(name = "END") END,
        @Json(name = "BUTTON") BUTTON,
        @Json(name = "TIME_OUT") TIME_OUT,
        @Json(name = "TRANSFER") TRANSFER,
        @Json(name = "REASSIGNED") REASSIGNED,
        @Json(name = "GREETING") GREETING,
        @Json(name = "CLIENT_TYPING") CLIENT_TYPING,
        @Json(name = "PAGE") PAGE
    }
}
