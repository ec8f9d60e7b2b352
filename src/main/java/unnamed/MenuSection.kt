/*
 * Defines three menu sections. Each one pairs a title string resource, a message string resource
 * and a background drawable resource with the CardModel entry of the same name. Declaration order
 * fixes the ordinals and the order in which values() returns them, so reordering entries changes
 * any list built from values().
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The annotations let lint check that each Int argument is a string resource or a drawable
 * resource, as declared.
 */
enum class MenuSection constructor(
    @param:StringRes val titleResId: Int,
    @param:StringRes val messageResId: Int,
    @param:DrawableRes val bgResId: Int,
    val menuItem: CardModel
) {
    REWARDS(
        titleResId = R.string.screen_menu_rewards_title,
        messageResId = R.string.screen_menu_rewards_message,
        bgResId = R.drawable.bg_card_rewards,
        menuItem = CardModel.REWARDS
    ),

    PROFILE(
        titleResId = R.string.screen_menu_profile_title,
        messageResId = R.string.screen_menu_profile_message,
        bgResId = R.drawable.bg_card_profile,
        menuItem = CardModel.PROFILE
    ),


    SUPPORT(
        titleResId = R.string.screen_menu_support_title,
        messageResId = R.string.screen_menu_support_message,
        bgResId = R.drawable.bg_card_support,
        menuItem = CardModel.SUPPORT
    )
}
