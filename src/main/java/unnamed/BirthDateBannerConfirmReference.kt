/*
 * Confirms the birth-date banner. Consent is set in every case, but the state update and the
 * profile submission happen only while the view state is BirthDateBanner.
 */
package unnamed

internal class BirthDateBannerConfirmReference(private val viewModel: ProfileViewModel) : Function0<Unit> {
    public override fun invoke() {
        onBirthDateBannerConfirmClicked(viewModel)
    }

    internal fun onBirthDateBannerConfirmClicked(profileViewModel: ProfileViewModel) {
        profileViewModel.marketingConsent = true
        val state = profileViewModel.viewState as? ProfileViewState.BirthDateBanner
        if (state != null) {
            profileViewModel.setViewState(state.copy(isBirthDateConfirmed = true))
            profileViewModel.submitProfile()
        }
    }
}
