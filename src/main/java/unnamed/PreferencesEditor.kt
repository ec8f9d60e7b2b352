package unnamed

import android.content.SharedPreferences

/**
 * The SharedPreferences editor under the name the preference stores cast it to.
 */
typealias PreferencesEditor = SharedPreferences.Editor

fun PreferencesEditor.putBooleanValue(key: String, value: Boolean): PreferencesEditor = putBoolean(key, value)

fun PreferencesEditor.putLongValue(key: String, value: Long): PreferencesEditor = putLong(key, value)
