/*
 * Moshi adapter that reads DateTime fields with DateTime.parse and writes them back with
 * DateTime.toString.
 */
package com.redmadrobot.data.network.factory.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.DateTime

/**
 * Dates travel as ISO 8601 strings, e.g. "2021-05-01T10:00:00.000+03:00".
 */
class DateTimeAdapter {
    @FromJson
    fun fromJson(date: String): DateTime = DateTime.parse(date)

    @ToJson
    fun toJson(date: DateTime): String = date.toString()
}
