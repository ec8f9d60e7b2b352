package unnamed

/**
 * The main screen's tabs, in the bottom bar's order (BottomNavigationListener indexes values()).
 */
enum class CardModel {
    HOME,
    PROMOTIONS,
    REWARDS,
    SUPPORT,
    PROFILE
}
