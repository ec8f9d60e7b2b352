package unnamed

import com.redmadrobot.domain.model.prizes.Prize

/** Reloads the rewards screen's cashback after an error. */
class RetryCashbackAction(private val fragment: RewardsFragment2) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loadCashback(false)
    }
}

/** Opens the tapped prize's details. */
class ShowPrizeDetailsAction(private val fragment: RewardsFragment2) : (Prize) -> Unit {
    override fun invoke(prize: Prize) {
        fragment.showPrizeDetails(prize)
    }
}
