/*
 * View state reducer that swaps in the captured categories list inside personalOffersState,
 * copying every other field unchanged.
 */
package unnamed

internal class UpdateCategoriesLambda(private val categories: List<Any>) : LambdaBase(1), (OffersViewState) -> OffersViewState {
    override fun invoke(state: OffersViewState): OffersViewState =
            state.copy(personalOffersState = state.personalOffersState.copy(categories = this.categories))
}
