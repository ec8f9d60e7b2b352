/*
 * Maps a push URL to a screen and id by trying each screen's regex in declaration order, where the
 * first match wins; screens with a null regex never match, and no match gives DEFAULT with an
 * empty id.
 */
package com.redmadrobot.domain.model.push

enum class PushScreen(val urlRegex: Regex?) {
    DEFAULT(null),
    PROMO_DETAILS(Regex("https://loyalty.example/promo-action/(.*)")),
    PROMO(Regex("https://loyalty.example/promo/?")),
    CASH_BACK(Regex("https://loyalty.example/personal/cashback/?")),
    ADD_CARD(Regex("https://loyalty.example/personal/addCard/?")),
    PROFILE(Regex("https://loyalty.example/personal/settings/?")),
    PARTNERS_DETAILS(Regex("https://loyalty.example/partners/(.*)")),
    HOME(Regex("https://loyalty.example/?$")),
    GAME_MAIN(Regex("https://loyalty.example/personal/bonus(/)?(.*)")),
    OFFERS_GROUP(Regex("mir://promo-group\\?parentPromoId=(.*)")),
    PRIZES(null),
    CARDS(null),
    REWARDS(null),
    MIR_PASS_LIST(null),
    CHAT(null);

    companion object {

        private fun parseUrlToGroups(
            screen: PushScreen,
            url: String
        ): MatchGroupCollection? {
            return screen.urlRegex?.find(url)?.groups
        }

        // Group 0 is the whole match, so an id is present only when there are more groups
        private fun getLastEntryIfExist(groupCollection: MatchGroupCollection): String? {
            // For .../personal/bonus/7 the groups are the whole match, "/" and "7", giving id 7;
            // an unmatched last group yields null.
            return if (groupCollection.size > 1) {
                groupCollection.lastOrNull()?.value
            } else null
        }

        fun getPushScreenWithId(url: String): PushScreenWithId {
            // find is unanchored at the start and end, so order settles overlaps: promo-action
            // URLs must reach PROMO_DETAILS before PROMO's prefix matches them.
            for (screen in PushScreen.values()) {
                val groups = parseUrlToGroups(screen, url)
                val id = groups?.let { getLastEntryIfExist(it) }
                // A match with no capture groups still returns groups, so that screen wins with an
                // empty id.
                if (groups != null) return PushScreenWithId(
                    screen = screen,
                    id = id ?: ""
                )
            }
            return PushScreenWithId(
                screen = DEFAULT,
                id = ""
            )
        }

        /**
         * True when no screen pattern matches the URL.
         */
        fun isExternalPush(url: String) = getPushScreenWithId(url).screen == DEFAULT
    }
}
