package unnamed

import android.os.Bundle

/**
 * Analytics event named click, with the tapped item's name.
 */
class ClickEvent(itemName: String) : AnalyticsEvent("click", Bundle().apply { putString("item_name", itemName) })
