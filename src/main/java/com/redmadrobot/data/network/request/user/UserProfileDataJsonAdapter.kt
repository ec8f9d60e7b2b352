/*
 * Reads and writes UserProfileData, whose name and email have default values. fromJson collects
 * the four fields and records in mask0 which defaultable parameters were actually present. It then
 * calls the Kotlin synthetic constructor through reflection, passing the mask so that absent
 * fields take their defaults. sex and birthDate must be present and non-null, or reading throws.
 * toJson always writes all four names, in declaration order.
 */
package com.redmadrobot.data.network.request.user

import com.redmadrobot.domain.model.user.Sex
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserProfileDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProfileData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "sex", "birthDate", "email")

    /**
     * Shared by name and email, which both accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val sexAdapter: JsonAdapter<Sex> = moshi.adapter(Sex::class.java, emptySet(), "sex")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "birthDate")

    @Volatile
    private var constructorRef: Constructor<UserProfileData>? = null

    override fun fromJson(reader: JsonReader): UserProfileData {
        var name: String? = null
        var sex: Sex? = null
        var birthDate: String? = null
        var email: String? = null
        // Set bits mark parameters left to their default values in the synthetic constructor
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // name is parameter 0, so bit 0 is cleared; the read value, even an explicit
                    // null, then replaces the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // sex and birthDate have no defaults, so they get no mask bits and a JSON null is
                // rejected at once.
                1 -> sex = sexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sex", "sex",
                    reader)
                2 -> birthDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthDate",
                    "birthDate", reader)
                3 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    // email is parameter 3, so bit 3 is cleared. For example, JSON with only sex,
                    // birthDate and email leaves mask0 = 0xfffffff7, so only name falls back to
                    // its default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is the four field types plus an int mask and the marker type, matching the
        // synthetic constructor generated for default arguments.
        val localConstructor: Constructor<UserProfileData> = this.constructorRef
                ?: UserProfileData::class.java.getDeclaredConstructor(String::class.java, Sex::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow that signature, with null in the marker slot. The required fields are
        // checked here, sex before birthDate.
        return localConstructor.newInstance(
                name,
                sex ?: throw Util.missingProperty("sex", "sex", reader),
                birthDate ?: throw Util.missingProperty("birthDate",
                    "birthDate",
                    reader),
                email,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: UserProfileData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        // name and email are written even when null; Moshi's JsonWriter drops such pairs unless
        // serializeNulls is enabled.
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("sex")
        sexAdapter.toJson(writer, value.sex)
        writer.name("birthDate")
        stringAdapter.toJson(writer, value.birthDate)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserProfileData)"
    }
}
