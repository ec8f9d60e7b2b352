package unnamed

import android.os.Bundle

/**
 * A tab of the main screen's bottom bar was selected; tabName names it.
 */
class TabSelectedEvent(tabName: String) :
    AnalyticsEvent("tab_selected", Bundle().apply { putString("tab_name", tabName) })
