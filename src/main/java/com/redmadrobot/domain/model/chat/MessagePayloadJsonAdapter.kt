/*
 * Converts MessagePayload to and from JSON with Moshi, handing each field to an adapter taken from
 * the Moshi instance at construction. Reading fills local variables key by key and records in a
 * bit mask which defaulted parameters were present. It then calls the Kotlin defaults constructor,
 * found by reflection and cached. Writing emits every property in a fixed order.
 */
package com.redmadrobot.domain.model.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import java.lang.reflect.Constructor

class MessagePayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessagePayload>() {
  /**
   * The key order here fixes the indices that selectName returns in fromJson, so reordering it
   * would shift every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "login", "creator", "type",
      "createdAt", "text", "chatId", "operatorName", "last")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Shared by login, text and operatorName.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "login")

  private val creatorTypeAdapter: JsonAdapter<MessagePayload.CreatorType> =
      moshi.adapter(MessagePayload.CreatorType::class.java, emptySet(), "creator")

  private val messageTypeAdapter: JsonAdapter<MessagePayload.MessageType> =
      moshi.adapter(MessagePayload.MessageType::class.java, emptySet(), "type")

  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
      emptySet(), "createdAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "chatId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "last")

  /**
   * Filled on the first read. Concurrent first reads may each look the constructor up and store
   * it, and each stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<MessagePayload>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MessagePayload)"

  override fun fromJson(reader: JsonReader): MessagePayload {
    var id: Int? = null
    var login: String? = null
    var creator: MessagePayload.CreatorType? = null
    var type: MessagePayload.MessageType? = null
    var createdAt: DateTime? = null
    var text: String? = null
    var chatId: String? = null
    var operatorName: String? = null
    var last: Boolean? = null
    reader.beginObject()
    // A set bit i asks the defaults constructor to use parameter i's default. The mask starts with
    // all bits set, and a branch clears its bit when its key appears. Only id (bit 0), login (1),
    // creator (2), type (3) and operatorName (7) clear bits, as only they have defaults. Example:
    // JSON holding just createdAt, text, chatId and last leaves the mask at -1, giving a null id,
    // creator OPERATOR and type MESSAGE.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          login = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit null for a non-null field fails at once, whereas an absent required key is
          // only reported after the whole object is read.
          creator = creatorTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("creator", "creator", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          type = messageTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          createdAt = dateTimeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("createdAt", "createdAt", reader)
        }
        // text has no default, so no bit is cleared. When the key is absent it stays null and is
        // passed as null.
        5 -> text = nullableStringAdapter.fromJson(reader)
        6 -> {
          chatId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatId", "chatId",
              reader)
        }
        7 -> {
          operatorName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          last = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last", "last",
              reader)
        }
        -1 -> {
          // Unknown keys and their values are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructorRef = this.constructorRef
    val result: MessagePayload = if (localConstructorRef == null) {
      // The parameters are the nine properties, then the mask and a marker slot that together pick
      // the synthetic defaults constructor. null is passed for the marker.
      val constructor: Constructor<MessagePayload> = MessagePayload::class.java.getDeclaredConstructor(
          Int::class.javaObjectType, String::class.java, MessagePayload.CreatorType::class.java,
          MessagePayload.MessageType::class.java, DateTime::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)

      this.constructorRef = constructor
      constructor
    } else {
      localConstructorRef
    }.newInstance(
          id,
          login,
          creator,
          type,
          createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
          text,
          chatId ?: throw Util.missingProperty("chatId", "chatId", reader),
          operatorName,
          last ?: throw Util.missingProperty("last", "last", reader),
          mask0,
          null)
    return result
  }

  /**
   * Every key is written, even when its value is null. Whether nulls reach the output follows the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: MessagePayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("login")
    nullableStringAdapter.toJson(writer, value_.login)
    writer.name("creator")
    creatorTypeAdapter.toJson(writer, value_.creator)
    writer.name("type")
    messageTypeAdapter.toJson(writer, value_.type)
    writer.name("createdAt")
    dateTimeAdapter.toJson(writer, value_.createdAt)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("chatId")
    stringAdapter.toJson(writer, value_.chatId)
    writer.name("operatorName")
    nullableStringAdapter.toJson(writer, value_.operatorName)
    writer.name("last")
    booleanAdapter.toJson(writer, value_.last)
    writer.endObject()
  }
}
