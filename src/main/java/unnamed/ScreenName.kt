/*
 * Screen identifiers with an optional name string resource; only REGISTRATION and CARDS set one,
 * the rest keep null.
 */
package unnamed

enum class ScreenName constructor(val screenNameResId: Int? = null) {
    REGISTRATION(screenNameResId = 2131886272),
    REGISTRATION_IF_USER_EXISTS(),
    FEED(),
    CASHBACK(),
    PRIZES(),
    REWARDS(),
    CARDS(screenNameResId = 2131886171),
    ENTER(),
    CARDS_REMOVING()
}
