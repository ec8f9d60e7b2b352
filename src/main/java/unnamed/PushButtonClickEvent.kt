package unnamed

/**
 * Analytics event of a tapped notification: the kind of screen it leads to.
 */
object PushButtonClickEvent {
    enum class CatcherType(val value: String) {
        PROMO_SCREEN("promo_screen"),
        PARTNER("partner"),
        HOME_SCREEN("home_screen"),
        CASHBACK("cashback"),
        PROFILE_SCREEN("profile_screen"),
        ADD_CARD("add_card"),
        GAME("game"),
        ACHIEVEMENTS("achievements"),
        OTHER("other")
    }
}
