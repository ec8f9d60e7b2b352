/*
 * Converts ProfileRegisterResponse to and from JSON with Moshi. The nested profile object goes to
 * Moshi's adapter for Profile, and both tokens go to a single String adapter. fromJson collects
 * the three keys in any order, skips unknown ones, and builds the response only when all three are
 * present and non-null. toJson writes profile, accessToken and refreshToken in that order.
 */
package com.redmadrobot.domain.model.auth

import com.redmadrobot.domain.model.user.Profile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ProfileRegisterResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProfileRegisterResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profile", "accessToken",
      "refreshToken")

  /**
   * Nested profile parsing is done entirely by this adapter; any exception it throws is not caught
   * here.
   */
  private val profileAdapter: JsonAdapter<Profile> = moshi.adapter(Profile::class.java, emptySet(),
      "profile")

  /**
   * Shared by accessToken and refreshToken.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  override fun toString(): String = "GeneratedJsonAdapter(ProfileRegisterResponse)"

  override fun fromJson(reader: JsonReader): ProfileRegisterResponse {
    var profile: Profile? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null profile throws immediately instead of producing a partial response.
        0 -> profile = profileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile",
            "profile", reader)
        1 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "accessToken", reader)
        // Repeated keys reassign, so the last occurrence wins.
        2 -> refreshToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("refreshToken", "refreshToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards both the unknown name and its value so parsing continues at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are checked in constructor order, so with both tokens absent the error names
    // accessToken.
    return ProfileRegisterResponse(
        profile = profile ?: throw Util.missingProperty("profile", "profile", reader),
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
            reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken",
            reader)
    )
  }

  /**
   * Throws on a null value instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ProfileRegisterResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    // The nested profile is written as whatever the Profile adapter emits.
    profileAdapter.toJson(writer, value_.profile)

    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)

    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)

    writer.endObject()
  }
}
