/*
 * Turns paging callbacks for a list of Offer into state updates on OffersViewModel3. Every
 * callback reads the owner's current state, copies its offersState with one or two fields changed,
 * and hands the result to OffersViewModel3.updateState, so each update builds on the state left by
 * the previous one. Errors arrive nullable, and a null clears the stored error.
 */
package unnamed

import com.redmadrobot.domain.model.offer.Offer

class AddressesPagingCallback(private val owner: OffersViewModel3) :
    EmptyCallbackAdapter<Offer>() {
    override fun showEmptyError(error: Throwable?) {
        with(owner) {
            OffersViewModel3.updateState(this, state.copy(offersState = state.offersState.copy(emptyError = error)))
        }
    }

    override fun showRefreshError(error: Throwable?) {
        with(owner) {
            OffersViewModel3.updateState(this, state.copy(offersState = state.offersState.copy(pagingError = error)))
        }
    }

    override fun showItems(needShowData: Boolean, data: List<Offer>) {
        // updateOfferStates runs before the state copy, so it sees the new items while offersState
        // still holds the previous data and showData.
        owner.updateOfferStates(data)
        with(owner) {
            OffersViewModel3.updateState(this, state.copy(
                offersState = state.offersState.copy(
                    showData = needShowData,
                    data = data
                )
            ))
        }
    }

    override fun showProgress(show: Boolean) {
        with(owner) {
            OffersViewModel3.updateState(this, state.copy(
                offersState = state.offersState.copy(
                    showEmptyProgress = show
                )
            ))
        }
    }

    override fun showRefreshing(show: Boolean) {
        with(owner) {
            OffersViewModel3.updateState(this, 
                state.copy(
                offersState = state.offersState.copy(
                    showPageProgress = show
                )
            ))
        }
    }

    override fun showEmptyState(show: Boolean) {
        with(owner) {
            OffersViewModel3.updateState(this, 
                state.copy(
                offersState = state.offersState.copy(
                    showEmptyView = show
                )
            ))
        }
    }

    /**
     * The load-more callback drives showRefreshProgress, while showRefreshing above drives
     * showPageProgress; keep this mapping in mind when binding views.
     */
    override fun showLoadMore(show: Boolean) {
        with(owner) {
            OffersViewModel3.updateState(this, 
                state.copy(
                offersState = state.offersState.copy(
                    showRefreshProgress = show
                )
            ))
        }
    }
}
