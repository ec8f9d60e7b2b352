/*
 * Reads and writes BannerNet by hand through Moshi. Construction asks the Moshi instance for one
 * delegate adapter per value type, and the two color fields share one delegate looked up with the
 * HexColor qualifier. fromJson walks the object once, matching each key by index against a fixed
 * options table, and builds a BannerNet from whatever arrived. toJson writes the eight names in a
 * fixed order through the same delegates.
 */
package com.redmadrobot.domain.model.bankpromo

import com.redmadrobot.domain.utils.HexColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BannerNetJsonAdapter(moshi: Moshi) : JsonAdapter<BannerNet>() {

    /**
     * Name order here fixes the indices selectName returns and the when branches in fromJson rely
     * on; reordering one without the other swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "description", "backgroundUrl", "link", "bgOpacity", "code", "bgColor", "textColor")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Integer::class.java, emptySet(), "bgOpacity")

    /**
     * Resolved from the Moshi instance, so the enum conversion used depends on the adapters added
     * to it.
     */
    private val nullableBannerActionCodeAdapter: JsonAdapter<BannerActionCode?> =
        moshi.adapter(BannerActionCode::class.java, emptySet(), "code")

    // The qualifier is read back from this field by reflection, so it must sit on the field itself
    @field:HexColor
    private val nullableIntAtHexColorAdapter: JsonAdapter<Int?> =
        moshi.adapter(Integer::class.java, Types.getFieldJsonQualifierAnnotations(BannerNetJsonAdapter::class.java, "nullableIntAtHexColorAdapter"), "bgColor")

    override fun toString(): String {
        return "GeneratedJsonAdapter(BannerNet)"
    }

    override fun fromJson(reader: JsonReader): BannerNet {
        // Requires the next token to be an object; otherwise the reader throws.
        reader.beginObject()
        // Every field starts null, so keys absent from the JSON stay null in the result.
        var title: String? = null
        var description: String? = null
        var backgroundUrl: String? = null
        var link: String? = null
        var bgOpacity: Int? = null
        var code: BannerActionCode? = null
        var bgColor: Int? = null
        var textColor: Int? = null

        // A key repeated in the JSON is read each time, so its last occurrence wins.
        while (reader.hasNext()) {
            // Returns the matched name's index in options, or -1 for an unlisted name such as
            // "subtitle".
            when (reader.selectName(this.options)) {
                0 -> title = this.nullableStringAdapter.fromJson(reader)
                1 -> description = this.nullableStringAdapter.fromJson(reader)
                2 -> backgroundUrl = this.nullableStringAdapter.fromJson(reader)
                3 -> link = this.nullableStringAdapter.fromJson(reader)
                4 -> bgOpacity = this.nullableIntAdapter.fromJson(reader)
                5 -> code = this.nullableBannerActionCodeAdapter.fromJson(reader)
                // Both colors use the HexColor-qualified delegate, unlike bgOpacity, which uses
                // the plain one.
                6 -> bgColor = this.nullableIntAtHexColorAdapter.fromJson(reader)
                7 -> textColor = this.nullableIntAtHexColorAdapter.fromJson(reader)
                -1 -> {
                    // Dropping unknown keys with their values lets later keys still parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerNet(title, description, backgroundUrl, link, bgOpacity, code, bgColor, textColor)
    }

    override fun toJson(writer: JsonWriter, value: BannerNet?) {
        if (value == null) {
            // Null is rejected here instead of being written as a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value.description)
        writer.name("backgroundUrl")
        this.nullableStringAdapter.toJson(writer, value.backgroundUrl)
        writer.name("link")
        this.nullableStringAdapter.toJson(writer, value.link)
        writer.name("bgOpacity")
        this.nullableIntAdapter.toJson(writer, value.bgOpacity)
        writer.name("code")
        this.nullableBannerActionCodeAdapter.toJson(writer, value.code)
        writer.name("bgColor")
        this.nullableIntAtHexColorAdapter.toJson(writer, value.bgColor)
        writer.name("textColor")
        this.nullableIntAtHexColorAdapter.toJson(writer, value.textColor)
        writer.endObject()
    }
}
