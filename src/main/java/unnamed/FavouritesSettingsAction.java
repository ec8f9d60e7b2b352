/*
 * Runs one of five OffersFragment actions, chosen by kind. Kind 0 marks the offers state and
 * reloads offers, 1 opens the filters bottom dialog and 2 shows the default route. Kinds 3 and 4
 * both route to the favourites screen through the root router.
 */
package unnamed;

public final class FavouritesSettingsAction extends BaseLambda implements NoArgFunction {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            OffersViewModel viewModel = OffersFragment.getViewModel((OffersFragment) this.target);
            // The mask 23 is binary 10111: only its fourth bit is clear, the same position as the
            // true argument, and the copy is stored back on the view model.
            OffersState state = viewModel.state = OffersState.copy(viewModel.state, null, null, null, true, null, 23);
            // The new state is pushed to the live data before loadOffers runs.
            LiveDataExtensions.updateValue(viewModel.stateLiveData, state);
            OffersViewModel.loadOffers(viewModel, false, false, 3);
            return UnitValue.INSTANCE;
        } else if (i == 1) {
            OffersFragment.openFiltersBottomDialog((OffersFragment) this.target);
            return UnitValue.INSTANCE;
        } else if (i == 2) {
            OffersFragment.showDefaultRoute((OffersFragment) this.target);
            return UnitValue.INSTANCE;
        } else if (i == 3) {
            OffersFragment.getViewModel((OffersFragment) this.target).rootRouter.navigateTo("FAVOURITES_SCREEN", null);
            return UnitValue.INSTANCE;
        } else if (i == 4) {
            OffersFragment.getViewModel((OffersFragment) this.target).rootRouter.navigateTo("FAVOURITES_SCREEN", null);
            return UnitValue.INSTANCE;
        } else {
            // Any kind outside 0 to 4 throws NullPointerException through throw null.
            throw null;
        }
    }

    public FavouritesSettingsAction(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }
}
