/*
 * Runs one of three FeedFragment actions, chosen by kind. Kind 0 sets the refreshing and loading
 * flags, clears the items and loads them again. Kind 1 opens digest cards, and kind 2 routes to
 * the favourites screen.
 */
package unnamed;

public final class FavouritesClickAction extends BaseLambda implements NoArgFunction {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            FeedViewModel viewModel = FeedFragment.getViewModel((FeedFragment) this.target);
            viewModel.setRefreshing(true);
            viewModel.setLoading(true);
            viewModel.clearItems();
            viewModel.loadItems();
            return UnitValue.INSTANCE;
        } else if (i == 1) {
            FeedFragment.openDigestCards((FeedFragment) this.target);
            return UnitValue.INSTANCE;
        } else if (i == 2) {
            FeedFragment.getViewModel((FeedFragment) this.target).router.navigateTo("FAVOURITES_SCREEN", null);
            return UnitValue.INSTANCE;
        } else {
            // Any kind other than 0, 1 or 2 throws NullPointerException through throw null.
            throw null;
        }
    }

    public FavouritesClickAction(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }
}
