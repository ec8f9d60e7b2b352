package unnamed

import android.os.Bundle

/**
 * The profile was registered on the server.
 */
class ProfileRegisteredEvent(profileId: String) : AnalyticsEvent("profile_registered", Bundle().apply { putString("profile_id", profileId) })
