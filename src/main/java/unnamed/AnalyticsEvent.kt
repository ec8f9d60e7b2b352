package unnamed

import android.os.Bundle

/**
 * One analytics event: its name and its parameters, as the tracker logs them. The same pair as
 * NamedArguments, with the parameters never null.
 */
abstract class AnalyticsEvent(name: String, val params: Bundle = Bundle()) : NamedArguments(name, params)
