/*
 * Builds a state transform that sets the given profile state, copies the callback's flag into
 * isCityValid, and marks promos as loaded with onboarding off and city selection taken from
 * config.
 */
package unnamed

class ProfileStateUpdater(val outer: FeedViewModel.ProfileLoadCallback, val p: FeedViewState.ProfileState) : Function1<FeedViewState, FeedViewState> {
    override fun invoke(state: FeedViewState): FeedViewState {
        val city = p
        return state.copy(profileState = city, isCityValid = outer.flag, promoAvailability = FeedViewState.PromoAvailability.Content(hasIncompleteProfileOnboardingToShow = false, isCitySelectionAvailable = outer.feedViewModel.promoAvailabilityUseCase.config.isCitySelectionAvailable()))
    }
}
