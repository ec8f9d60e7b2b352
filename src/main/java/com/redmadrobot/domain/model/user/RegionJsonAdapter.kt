/*
 * Converts Region to and from JSON with Moshi. It builds Region through Kotlin's synthetic
 * default-arguments constructor, so an omitted coordinates key gets the declared default. fromJson
 * records which defaulted parameters were read in a bit mask. It finds that constructor by
 * reflection once and caches it in a field shared across calls.
 */
package com.redmadrobot.domain.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class RegionJsonAdapter(moshi: Moshi) : JsonAdapter<Region>() {
  private val options: JsonReader.Options = JsonReader.Options.of("regionId", "name", "coordinates")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "regionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableCoordinatesAdapter: JsonAdapter<Coordinates?> =
      moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")

  /**
   * Volatile lets a constructor cached by one thread be seen by others; a race only repeats the
   * same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Region>? = null

  override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("Region").append(')') }

  override fun fromJson(reader: JsonReader): Region {
    var regionId: Int? = null
    var name: String? = null
    var coordinates: Coordinates? = null
    // -1 sets every bit, so each defaulted parameter counts as absent until its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          regionId = intAdapter.fromJson(reader) ?: throw unexpectedNull("regionId", "regionId",
              reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)}
        2 -> {
          coordinates = nullableCoordinatesAdapter.fromJson(reader)
          // Clear bit 2 so the default for coordinates is not applied.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameters are the three properties, then the int mask and the marker type, matching
    // Kotlin's generated default-arguments constructor.
    val localConstructor = constructorRef ?:
        Region::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, Coordinates::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // Example: with only regionId and name present, mask0 stays -1 and coordinates takes its
    // default. With a coordinates key, mask0 becomes -5 and the read value is used. The trailing
    // null fills the marker slot.
    return localConstructor.newInstance(
        regionId ?: throw missingProperty("regionId", "regionId", reader),
        name ?: throw missingProperty("name", "name", reader),
        coordinates,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Region?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("regionId")
    intAdapter.toJson(writer, value.regionId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("coordinates")
    nullableCoordinatesAdapter.toJson(writer, value.coordinates)
    writer.endObject()
  }
}
