/*
 * Sets up the prize shop: a pager whose pages come from GamePrizesPageFactory, with a tab title
 * chosen per PrizeType and the skeleton view handed to setupPager.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.redmadrobot.domain.model.gamification.prize.PrizeType

/**
 * Root GAME_PRIZES_LIST_SCREEN: the game prize shop, one PrizeOfferFragment tab per PrizeType.
 */
class GamePrizesListFragment : GameBaseFragment() {

    /**
     * The position is used as the PrizeType ordinal, as in the page factory, so titles and pages
     * match; with no else branch, a new PrizeType will not compile without a title.
     */
    override fun getTabTitle(position: Int): String = when (PrizeType.values()[position]) {
        PrizeType.ALL -> getString(R.string.tab_all)
        PrizeType.PROMOCODE -> getString(R.string.tab_promocodes)
        PrizeType.CASHBACK -> getString(R.string.tab_cashback)
        PrizeType.OBTAINED -> getString(R.string.tab_obtained)
    }

    override fun getToolbarTitle(): Int = R.string.prizes

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val skeleton = requireView().findViewById<View>(R.id.fragment_game_prizes_skeletons)
        setupPager(GamePrizesPageFactory(this), skeleton)
    }
}
