/*
 * Forwards a chosen prize offer to the screen, which shows its prize dialog.
 */
package unnamed

import com.redmadrobot.domain.model.gamification.prize.PrizeOffer

class OpenPrizeDetailsAction(private val screen: GameMainFragment) : (PrizeOffer) -> Unit {
    override fun invoke(offer: PrizeOffer) {
        screen.showPrizeDialog(offer)
    }
}
