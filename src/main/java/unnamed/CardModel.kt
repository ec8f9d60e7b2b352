package unnamed

import androidx.annotation.StringRes

/**
 * The main screen's tabs, in the bottom bar's order (BottomNavigationListener indexes values()).
 */
enum class CardModel(@StringRes val titleId: Int) {
    HOME(R.string.main_tab_home),
    PROMOTIONS(R.string.main_tab_promotions),
    REWARDS(R.string.main_tab_rewards),
    SUPPORT(R.string.main_tab_support),
    PROFILE(R.string.main_tab_profile)
}
