/*
 * Describes a push by independent flags, all false by default, plus a payload that defaults to
 * Empty; computed properties fold the flags into tab groups.
 */
package com.redmadrobot.domain.model.push

data class FeedPushParams(
    val isPromoTab: Boolean = false,
    val isPromoPush: Boolean = false,
    val isPartnerPush: Boolean = false,
    val isHomePush: Boolean = false,
    val isCashbackPush: Boolean = false,
    val isProfilePush: Boolean = false,
    val isAddCardPush: Boolean = false,
    val isGameMainPush: Boolean = false,
    val isPrizesPush: Boolean = false,
    val isCardsPush: Boolean = false,
    val isRewardsPush: Boolean = false,
    val isMirPassPush: Boolean = false,
    val isOffersGroup: Boolean = false,
    val isChatPush: Boolean = false,
    val payload: PushPayload = PushPayload.Empty,
) {
    /**
     * Flags are independent, so several of these tab properties can be true at once.
     */
    val isFeedTabPush: Boolean get() = isHomePush || isGameMainPush
    val isProfileTabPush: Boolean get() = this.isProfilePush || this.isAddCardPush || this.isCardsPush || this.isMirPassPush
    /**
     * Because && binds tighter than ||, isPromoTab alone is enough, while isPromoPush counts only
     * with a Filters payload.
     */
    val isPromotionsTabPush get() = this.isPromoTab || isPromoPush && payload is PushPayload.Filters
    val isRewardsTabPush get() = isCashbackPush || isPrizesPush || isRewardsPush
    val isSupportTabPush get() = isChatPush
}
