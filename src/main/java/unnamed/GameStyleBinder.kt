/*
 * Binds the about section of the game main screen. Two text views route clicks through
 * throttleClick to the landing and promo callbacks, and both take one text color picked from the
 * game style.
 */
package unnamed

import android.widget.TextView

import com.redmadrobot.domain.model.gamification.GameInfo

class GameStyleBinder(
    private val onLandingClick: () -> Unit,
    private val onPromoClick: () -> Unit,
    private val style: GameInfo.GameStyle,
) : AdapterItem() {

    override fun getLayoutId() = R.layout.layout_game_main_screen_content_about

    /**
     * The layout id doubles as the item id, shared by all instances.
     */
    override fun getItemId(): Long = R.layout.layout_game_main_screen_content_about.toLong()

    override fun bind(viewHolder: ItemViewHolderBase, position: Int) {

        with(viewHolder.containerView) {
            // Text color depends on the game style
            val color = context.getColor(
                when (style.ordinal) {
                    // Ordinals 0 and 1 each select a color resource, and any other style ordinal
                    // throws NoWhenBranchMatchedException.
                    0 -> 2131099825
                    1 -> 2131099846
                    else -> throw NoWhenBranchMatchedException()
                }
            )
            findViewById<TextView>(R.id.layout_game_main_screen_content_about_currency)
                .throttleClick { onLandingClick() }
            findViewById<TextView>(R.id.layout_game_main_screen_content_about_currency).setTextColor(color)
            findViewById<TextView>(R.id.layout_game_main_screen_content_about_promo)
                .throttleClick { onPromoClick() }
            findViewById<TextView>(R.id.layout_game_main_screen_content_about_promo).setTextColor(color)
        }
    }
}
