/*
 * Converts NewVerificationCodeResult to and from JSON with Moshi. fromJson reads the object key by
 * key and hands each value to a per-type adapter that is built once in the constructor. It records
 * which optional keys appeared in a bit mask. It then calls the Kotlin defaults constructor
 * reflectively, so absent optional fields take their declared defaults. toJson writes all four
 * fields in a fixed order.
 */
package com.redmadrobot.domain.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NewVerificationCodeResultJsonAdapter(moshi: Moshi) :
        JsonAdapter<NewVerificationCodeResult>() {
  /**
   * The key order here fixes the indices selectName returns, which the when branches and the mask
   * bits depend on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "sessionData",
      "secondsToNextAllowedRequest", "captcha")

  private val verificationCodeStatusAdapter: JsonAdapter<VerificationCodeStatus> =
      moshi.adapter(VerificationCodeStatus::class.java, emptySet(), "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionData")

  /**
   * Uses the boxed Long type so a JSON null can be read as a Kotlin null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "secondsToNextAllowedRequest")

  private val nullableCaptchaRequestAdapter: JsonAdapter<CaptchaRequest?> =
      moshi.adapter(CaptchaRequest::class.java, emptySet(), "captcha")

  /**
   * Caches the reflective constructor lookup across calls; being volatile, other threads see the
   * stored value, and a race at most repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<NewVerificationCodeResult>? = null

  override fun toString(): String = "GeneratedJsonAdapter(NewVerificationCodeResult)"

  override fun fromJson(reader: JsonReader): NewVerificationCodeResult {
    var status: VerificationCodeStatus? = null
    var sessionData: String? = null
    var secondsToNextAllowedRequest: Long? = null
    var captcha: CaptchaRequest? = null
    // Each set bit marks a parameter that should still take its default; starting at -1 sets every
    // bit.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, since each branch simply reassigns.
      when (reader.selectName(options)) {
        // A JSON null for a required field throws at once, whereas an absent key is only caught
        // after the loop.
        0 -> status = verificationCodeStatusAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("status", "status", reader)
        1 -> sessionData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionData",
            "sessionData", reader)
        2 -> {
          secondsToNextAllowedRequest = nullableLongAdapter.fromJson(reader)
          // Clears bit 2 (value 4), matching parameter index 2; if only this key is present, mask
          // becomes 0xfffffffb, so captcha (bit 3) still takes its default.
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          captcha = nullableCaptchaRequestAdapter.fromJson(reader)
          // Clears bit 3 (value 8) for captcha; an explicit JSON null still clears it, so the
          // field is set from the JSON instead of the default.
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping both the unknown name and its value keeps the reader aligned, so extra fields
          // do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructorRef = this.constructorRef ?:
        NewVerificationCodeResult::class.java.getDeclaredConstructor(VerificationCodeStatus::class.java,
            String::class.java, Long::class.javaObjectType, CaptchaRequest::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
    // Arguments are the four fields, the mask, and null for the marker parameter; status and
    // sessionData have no defaults, so their mask bits have no effect and their absence throws
    // here.
    return localConstructorRef.newInstance(
        status ?: throw Util.missingProperty("status", "status", reader),
        sessionData ?: throw Util.missingProperty("sessionData", "sessionData", reader),
        secondsToNextAllowedRequest,
        captcha,
        mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: NewVerificationCodeResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    verificationCodeStatusAdapter.toJson(writer, value_.status)

    writer.name("sessionData")
    stringAdapter.toJson(writer, value_.sessionData)

    // Null optional fields pass through the adapter as JSON null; whether the key then appears
    // depends on the writer's serializeNulls setting.
    writer.name("secondsToNextAllowedRequest")
    nullableLongAdapter.toJson(writer, value_.secondsToNextAllowedRequest)

    writer.name("captcha")
    nullableCaptchaRequestAdapter.toJson(writer, value_.captcha)

    writer.endObject()
  }
}
