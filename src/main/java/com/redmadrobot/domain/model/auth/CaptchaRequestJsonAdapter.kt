/*
 * Converts CaptchaRequest to and from a JSON object with four required properties: integer width
 * and height, and string mime and image. fromJson accepts the names in any order and ignores
 * unknown ones. It throws for an explicit null as soon as it reads one, and for an absent property
 * once the whole object has been read. toJson writes all four properties in a fixed order.
 */
package com.redmadrobot.domain.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED
 */
class CaptchaRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CaptchaRequest>() {
    /**
     * selectName maps width, height, mime and image to indexes 0 to 3, and any other name to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("width", "height", "mime", "image")

    /**
     * Adapter for the primitive int type, shared by width and height.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
        "width")

    /**
     * Shared by mime and image.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "mime")

    override fun toString(): String = "GeneratedJsonAdapter(CaptchaRequest)"

    override fun fromJson(reader: JsonReader): CaptchaRequest {
        var width: Int? = null
        var height: Int? = null
        var mime: String? = null
        var image: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for width or height throws instead of becoming 0.
            when (reader.selectName(options)) {0 ->width = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("width", "width", reader)
            1 ->height = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("height", "height", reader)
            2 ->mime = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("mime", "mime", reader)
            3 ->image = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("image", "image", reader)
            -1 ->{
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }}
        }
        reader.endObject()
        // For example, {"width":100,"height":50,"mime":"image/png"} lacks image, so
        // missingProperty for image is thrown. Checks run in the order width, height, mime, image,
        // so only the first absent property is reported.
        return CaptchaRequest(
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader),
            mime = mime ?: throw Util.missingProperty("mime", "mime", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader)
        )
    }

    /**
     * Always writes width, height, mime and image, in that order. A null value_ throws a
     * NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value_: CaptchaRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("mime")
        stringAdapter.toJson(writer, value_.mime)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
