/*
 * Holds a list with one blocked host URL, exposed as a property.
 */
package unnamed

class AnalyticsHosts {

    val blockedHosts: List<String> = listOf(
        "https://stats.g.doubleclick.net/"
    )
}
