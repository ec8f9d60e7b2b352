/*
 * Converts SendVerificationCodeRequest to and from JSON with two required fields, phone and
 * deviceInfo, and two optional ones, sessionData and captchaUserInput. fromJson reads keys into
 * locals and records in a bit mask which optional keys appeared. It then builds the object through
 * the class's defaults constructor, so optional keys that are absent take their declared defaults.
 * toJson writes all four keys in a fixed order and hands deviceInfo to Moshi's DeviceInfo adapter.
 */
package com.redmadrobot.data.network.request.auth

import com.redmadrobot.domain.model.deviceinfo.DeviceInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SendVerificationCodeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendVerificationCodeRequest>() {
    /**
     * This order fixes the indices 0 to 3 that the when branches rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phone", "deviceInfo",
        "sessionData", "captchaUserInput")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "phone")

    private val deviceInfoAdapter: JsonAdapter<DeviceInfo> = moshi.adapter(DeviceInfo::class.java,
        emptySet(), "deviceInfo")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "sessionData")

    /**
     * The constructor is looked up on the first parse and cached. If two threads race, both find
     * the same constructor, so either write works.
     */
    @Volatile
    private var constructorRef: Constructor<SendVerificationCodeRequest>? = null

    override fun fromJson(reader: JsonReader): SendVerificationCodeRequest {
        var phone: String? = null
        var deviceInfo: DeviceInfo? = null
        var sessionData: String? = null
        var captchaUserInput: String? = null
        // All bits start set, meaning every defaulted parameter uses its default, and a bit is
        // cleared only when its key is read. Example: {"phone":…,"deviceInfo":…,"sessionData":"s"}
        // clears only bit 2, leaving -5. captchaUserInput then falls back to its default null
        // while sessionData keeps "s".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone",
                    "phone", reader)
                1 -> deviceInfo = deviceInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceInfo",
                    "deviceInfo", reader)
                2 -> {
                    // Unlike the required fields, an explicit null is accepted here and still
                    // counts as supplied.
                    sessionData = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 2).inv()
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    captchaUserInput = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 3).inv()
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<SendVerificationCodeRequest> =
            this.constructorRef ?:
                SendVerificationCodeRequest::class.java.getDeclaredConstructor(String::class.java,
                    DeviceInfo::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The required-field checks run here, after the whole object has been read, and the
        // trailing null fills the constructor's marker parameter.
        return localConstructor.newInstance(
            phone ?: throw Util.missingProperty("phone", "phone", reader),
            deviceInfo ?: throw Util.missingProperty("deviceInfo", "deviceInfo", reader),
            sessionData,
            captchaUserInput,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SendVerificationCodeRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("deviceInfo")
        deviceInfoAdapter.toJson(writer, value.deviceInfo)
        writer.name("sessionData")
        // A null optional value goes through the nullable adapter, so whether the key is emitted
        // depends on the writer's null setting.
        nullableStringAdapter.toJson(writer, value.sessionData)
        writer.name("captchaUserInput")
        nullableStringAdapter.toJson(writer, value.captchaUserInput)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("SendVerificationCodeRequest").append(')')
    }
}
