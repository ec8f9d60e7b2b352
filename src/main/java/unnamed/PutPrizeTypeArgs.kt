/*
 * Writes the given PrizeType into a Bundle under PRIZE_TYPE_KEY, for use as fragment arguments.
 */
package unnamed

import android.os.Bundle
import com.redmadrobot.domain.model.gamification.prize.PrizeType

class PutPrizeTypeArgs(private val prizeType: PrizeType) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putSerializable("PRIZE_TYPE_KEY", prizeType)
    }
}
