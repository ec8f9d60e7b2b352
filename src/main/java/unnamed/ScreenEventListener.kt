/*
 * Declares handlers that each take a view-model or presenter factory type as their argument; the
 * nested Marker interface has no members.
 */
package unnamed

interface ScreenEventListener {

    interface Marker

    fun handleMainAction(action: AuthViewModel.AuthViewModelFactory)

    fun handleSearchResult(result: PhoneInputViewModel.PhoneInputViewModelFactory)

    fun handleRefresh(refresh: MainScreenPresenter.Factory)

    fun handleFilterChange(filter: PinCreateViewModel.Factory)

    fun handlePaymentOption(option: PinInputViewModel.PinInputViewModelFactory)

    fun handleDateSelection(selection: PhoneConfirmationViewModel.PhoneConfirmationViewModelFactory)

    fun handleSortOrder(order: OnboardingPresenter.ViewModelFactory)

    fun handleCategoryPick(pick: UserDataFillViewModel.UserDataFillViewModelFactory)
}
