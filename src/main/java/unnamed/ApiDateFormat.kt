package unnamed

import org.joda.time.DateTime

/**
 * Dates in query parameters, e.g. "2021-05-01T00:00:00+03:00".
 */
fun DateTime.formatForApi(): String = toString("yyyy-MM-dd'T'HH:mm:ssZZ")
