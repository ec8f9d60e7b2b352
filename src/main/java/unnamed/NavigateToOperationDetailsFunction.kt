package unnamed

import com.redmadrobot.domain.model.cashback.CashbackOperation

/** [CashbackViewModel.navigateToOperationDetails] */
internal class NavigateToOperationDetailsFunction(viewModel: CashbackViewModel) :
    (CashbackOperation) -> Unit by (viewModel::navigateToOperationDetails)
