package unnamed

import android.os.Bundle

/**
 * A banner of the feed was tapped; link is where it leads.
 */
class BannerClickEvent(link: String) :
    AnalyticsEvent("on_click_banner", Bundle().apply { putString("link", link) })
