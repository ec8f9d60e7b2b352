/*
 * Reads and writes a ChatMessage as a JSON object with sixteen named keys, passing each value to a
 * Moshi adapter obtained once per property type when the adapter is built. fromJson collects each
 * recognised key into a local variable and records which keys appeared in a bitmask. It then
 * builds the object through Kotlin's default-arguments constructor, so absent keys fall back to
 * the parameter defaults. That constructor is found by reflection on the first read and cached in
 * constructorRef. toJson writes every property back in the same key order.
 */
package com.redmadrobot.domain.model.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import java.lang.reflect.Constructor

/**
 * One instance serves one Moshi; after construction, only the constructor cache changes.
 */
class ChatMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ChatMessage>() {
    /**
     * Key order here fixes the index selectName returns, so each position must match its branch in
     * fromJson; reordering or inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("messageId", "clientMessageId",
            "chatId", "message", "command", "success", "greetingMsg", "delayGreetingMsg", "messages",
            "chatMessage", "numOnlineOperators", "feedbackEnabled", "status", "createdAt", "token",
            "delay")

    /**
     * Shared by messageId, clientMessageId, delayGreetingMsg, numOnlineOperators and delay, even
     * though it is requested under messageId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "messageId")

    /**
     * Shared by chatId, message, greetingMsg and token.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "chatId")

    private val nullableChatCommandAdapter: JsonAdapter<ChatMessage.ChatCommand?> =
            moshi.adapter(ChatMessage.ChatCommand::class.java, emptySet(), "command")

    /**
     * Non-null Boolean for the required success key; feedbackEnabled uses the nullable adapter
     * below.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "success")

    /**
     * Built from a parameterized List<MessagePayload> type, so Moshi decodes each element with its
     * MessagePayload adapter.
     */
    private val nullableListOfMessagePayloadAdapter: JsonAdapter<List<MessagePayload>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    MessagePayload::class.java), emptySet(), "messages")

    private val nullableMessagePayloadAdapter: JsonAdapter<MessagePayload?> =
            moshi.adapter(MessagePayload::class.java, emptySet(), "chatMessage")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "feedbackEnabled")

    /**
     * Typed non-null, so fromJson guards the result against null for status, as it does for
     * createdAt.
     */
    private val messageStatusAdapter: JsonAdapter<ChatMessage.MessageStatus> =
            moshi.adapter(ChatMessage.MessageStatus::class.java, emptySet(), "status")

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
            emptySet(), "createdAt")

    /**
     * Volatile so a constructor stored by one thread is seen by others; concurrent first reads may
     * each look it up and overwrite it with an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<ChatMessage>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChatMessage)"

    override fun fromJson(reader: JsonReader): ChatMessage {
        var messageId: Int? = null
        var clientMessageId: Int? = null
        var chatId: String? = null
        var message: String? = null
        var command: ChatMessage.ChatCommand? = null
        var success: Boolean? = null
        var greetingMsg: String? = null
        var delayGreetingMsg: Int? = null
        var messages: List<MessagePayload>? = null
        var chatMessage: MessagePayload? = null
        var numOnlineOperators: Int? = null
        var feedbackEnabled: Boolean? = null
        var status: ChatMessage.MessageStatus? = null
        var createdAt: DateTime? = null
        var token: String? = null
        var delay: Int? = null
        // Starts with all 32 bits set, and each recognised key clears its own bit; a bit still set
        // tells the constructor to use that parameter's default. For example, input with only
        // messageId and status ends as 0xffffeffe, with bits 0 and 12 cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> {
                    messageId = nullableIntAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    clientMessageId = nullableIntAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 1).inv()
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    chatId = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 2).inv()
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 3).inv()
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> command = nullableChatCommandAdapter.fromJson(reader)
                // success has no mask bit: a JSON null fails here at once, and an absent key fails
                // later when the constructor arguments are built.
                5 -> {
                    success = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("success", "success", reader)
                }
                6 -> {
                    greetingMsg = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 6).inv()
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    delayGreetingMsg = nullableIntAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 7).inv()
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    messages = nullableListOfMessagePayloadAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    chatMessage = nullableMessagePayloadAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    numOnlineOperators = nullableIntAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 10).inv()
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    feedbackEnabled = nullableBooleanAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 11).inv()
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                // An explicit null for status or createdAt fails at once, while a missing key
                // leaves its bit set for the constructor.
                12 -> {
                    status = messageStatusAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)
                    // $mask = $mask and (1 shl 12).inv()
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    createdAt = dateTimeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    // $mask = $mask and (1 shl 13).inv()
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 14).inv()
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    delay = nullableIntAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 15).inv()
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader sits after this object for any enclosing
        // adapter.
        reader.endObject()

        // The argument types must list ChatMessage's properties in declaration order, followed by
        // the Int mask and the marker type; if they stop matching the class, reflection throws
        // NoSuchMethodException.
        val constructor: Constructor<ChatMessage> = constructorRef ?:
        ChatMessage::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Int::class.javaObjectType, String::class.java, String::class.java,
                ChatMessage.ChatCommand::class.java, Boolean::class.javaPrimitiveType,
                String::class.java, Int::class.javaObjectType, List::class.java,
                MessagePayload::class.java, Int::class.javaObjectType,
                Boolean::class.javaObjectType, ChatMessage.MessageStatus::class.java,
                DateTime::class.java, String::class.java, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // Values are passed by position in the same order as the lookup above; success is the only
        // value checked for absence here, and the final null fills the marker slot.
        return constructor.newInstance(
                messageId,
                clientMessageId,
                chatId,
                message,
                command,
                success ?: throw Util.missingProperty("success", "success", reader),
                greetingMsg,
                delayGreetingMsg,
                messages,
                chatMessage,
                numOnlineOperators,
                feedbackEnabled,
                status,
                createdAt,
                token,
                delay,
                mask0,
                null
                           )
    }

    /**
     * Rejects null instead of writing JSON null, so callers that need a null must wrap the adapter
     * with nullSafe(). All sixteen keys are then written in options order, and null values are
     * left to the writer's own null handling.
     */
    override fun toJson(writer: JsonWriter, value: ChatMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messageId")
        nullableIntAdapter.toJson(writer, value.messageId)
        writer.name("clientMessageId")
        nullableIntAdapter.toJson(writer, value.clientMessageId)
        writer.name("chatId")
        nullableStringAdapter.toJson(writer, value.chatId)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("command")
        nullableChatCommandAdapter.toJson(writer, value.command)
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("greetingMsg")
        nullableStringAdapter.toJson(writer, value.greetingMsg)
        writer.name("delayGreetingMsg")
        nullableIntAdapter.toJson(writer, value.delayGreetingMsg)
        writer.name("messages")
        nullableListOfMessagePayloadAdapter.toJson(writer, value.messages)
        writer.name("chatMessage")
        nullableMessagePayloadAdapter.toJson(writer, value.chatMessage)
        writer.name("numOnlineOperators")
        nullableIntAdapter.toJson(writer, value.numOnlineOperators)
        writer.name("feedbackEnabled")
        nullableBooleanAdapter.toJson(writer, value.feedbackEnabled)
        writer.name("status")
        messageStatusAdapter.toJson(writer, value.status)
        writer.name("createdAt")
        dateTimeAdapter.toJson(writer, value.createdAt)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.name("delay")
        nullableIntAdapter.toJson(writer, value.delay)
        writer.endObject()
    }

}
