/*
 * Turns a tapped cashback operation into an OperationSelected event on the rewards view model's
 * mutable events.
 */
package unnamed

import com.redmadrobot.domain.model.cashback.CashbackOperation

class NavigateToOperationDetails(
    private val viewModel: RewardsViewModel
) : (CashbackOperation) -> Unit {

    override fun invoke(operation: CashbackOperation) {
        viewModel.mutableEvents.emit(CashbackEvent.OperationSelected(operation))
    }
}
