/*
 * Collects contact and device details into labelled fields for a feedback email and renders them
 * as text. buildFeedbackFields makes the map, keyed by caller-supplied label strings, and
 * formatEntries turns that map into one "label: value" line per entry.
 */
package unnamed

import com.redmadrobot.domain.model.profile.FeedbackEmailFooterStrings

class FeedbackEmailBuilder(val userRepository: UserRepository, val deviceInfoRepository: DeviceInfoSource) {

    /**
     * Lines follow the map's iteration order, which for mapOf is insertion order; {"Phone" to
     * "+79123456789", "Email" to ""} gives "Phone: +79123456789\nEmail: ".
     */
    fun formatEntries(map: Map<String, String>): String = map.toList().joinToString("\n") { (key, value) ->
        key + ": " + value
    }

    fun buildFeedbackFields(
        strings: FeedbackEmailFooterStrings,
        phoneNumber: String?,
        email: String?
    ): Map<String, String> {
        // Only a ten-digit number gets the +7 prefix, so 9123456789 becomes +79123456789; other
        // lengths pass through unchanged and null becomes an empty string.
        val numberWithCountryCode = phoneNumber?.let { if (it.length == 10) "+7" + it else it } ?: ""
        val osNameAndVersion = "${deviceInfoRepository.platform()} ${deviceInfoRepository.osVersion()}"
        // If two label strings are equal, the later pair overwrites the earlier one, so the map
        // can hold fewer than six entries.
        return mapOf(
            strings.phoneNumber to numberWithCountryCode,
            strings.email to (email?: ""),
            strings.manufacturer to deviceInfoRepository.manufacturer(),
            strings.deviceModel to deviceInfoRepository.model(),
            strings.osNameAndVersion to osNameAndVersion,
            strings.appVersion to deviceInfoRepository.appVersion()
        )
    }
}
