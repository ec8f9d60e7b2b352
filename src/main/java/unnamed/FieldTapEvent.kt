package unnamed

import android.os.Bundle

/**
 * First tap on a field of the user data screen.
 */
class FieldTapEvent(fieldName: String) : AnalyticsEvent("field_tap", Bundle().apply { putString("field_name", fieldName) })
