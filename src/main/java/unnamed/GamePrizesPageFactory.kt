/*
 * Pages of the prize pager: their count and order follow PrizeType.values(), and each page gets
 * its type through its arguments.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.redmadrobot.domain.model.gamification.prize.PrizeType

/** One PrizeOfferFragment page per PrizeType, in declaration order. */
class GamePrizesPageFactory(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = PrizeType.values().size

    /**
     * Each call builds a new fragment; PutPrizeTypeArgs writes the type into its arguments, which
     * are kept when the fragment is recreated.
     */
    override fun createFragment(position: Int): Fragment =
        PrizeOfferFragment().withArguments(PutPrizeTypeArgs(PrizeType.values()[position]))
}
