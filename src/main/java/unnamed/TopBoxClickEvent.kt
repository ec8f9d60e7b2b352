package unnamed

import android.os.Bundle

/**
 * A top box of the feed was tapped; boxName names it.
 */
class TopBoxClickEvent(boxName: String) :
    AnalyticsEvent("on_click_top_box", Bundle().apply { putString("box_name", boxName) })
