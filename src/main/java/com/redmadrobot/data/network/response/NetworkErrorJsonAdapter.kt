/*
 * Converts JSON objects with "code" and "errorMessage" string properties to and from NetworkError.
 * fromJson reads the names in any order and skips unknown ones. It records in a bit mask which
 * properties appeared, then passes that mask to a constructor found by reflection, so absent
 * properties keep their declared defaults. toJson always writes both names, including when a value
 * is null.
 */
package com.redmadrobot.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED
 */
class NetworkErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkError>() {
    /**
     * Found by reflection on the first fromJson call and reused afterwards. It is volatile so
     * other threads see the stored value; if two threads race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<NetworkError>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("code", "errorMessage")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "code")

    override fun toString(): String = "GeneratedJsonAdapter(NetworkError)"

    override fun fromJson(reader: JsonReader): NetworkError {
        var code: String? = null
        var errorMessage: String? = null
        // Bits left set mark parameters that take their default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {0 -> {
            code = nullableStringAdapter.fromJson(reader)
            // Clearing bit 0 marks code as supplied, even when its JSON value is null. For
            // example, input with only "code" leaves the mask at -2, so errorMessage takes its
            // default.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            errorMessage = nullableStringAdapter.fromJson(reader)
            // Clearing bit 1 does the same for errorMessage.
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 ->{
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }}
        }
        reader.endObject()
        // The constructor looked up here takes the two strings, the int mask and a marker
        // argument, which receives null below.
        val localConstructor: Constructor<NetworkError> = this.constructorRef
            ?: NetworkError::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            code,
            errorMessage,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: NetworkError?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.endObject()
    }
}
