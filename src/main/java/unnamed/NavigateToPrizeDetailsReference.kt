/*
 * Function object that hands each prize to the view model's router with the PRIZE_DETAILS
 * destination key.
 */
package unnamed

import com.redmadrobot.domain.model.prizes.Prize

class NavigateToPrizeDetailsReference(private val viewModel: PrizeListViewModel) : ((Prize) -> Unit) {

    override fun invoke(prize: Prize) {
        viewModel.router.navigateTo("PRIZE_DETAILS", prize)
    }
}
