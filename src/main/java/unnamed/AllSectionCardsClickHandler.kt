/*
 * Turns a card click into navigation to the promo push screen through the feed view model's root
 * router and deep-link use case.
 */
package unnamed

import com.redmadrobot.domain.model.digest.DigestFilters
import com.redmadrobot.domain.model.push.PushPayload
import com.redmadrobot.domain.model.push.PushScreen

internal class AllSectionCardsClickHandler(
    private val viewModel: FeedViewModel,
) : Function1<DigestFilters?, Unit> {

    /**
     * A null filter becomes a default DigestFilters, so the payload is never empty.
     */
    override fun invoke(filters: DigestFilters?) {
        PushHandler.navigate(
            viewModel.rootRouter,
            PushScreen.PROMO,
            UpdateFeedPushParamsReference(viewModel.deepLinkUseCase),
            PushPayload.Filters(filters ?: DigestFilters()),
        )
    }
}
