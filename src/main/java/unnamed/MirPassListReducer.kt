/*
 * Reduces a feed state by mapping a Mir Pass digest response into a list. It returns a copy of the
 * state with content set to that list.
 */
package unnamed

import com.redmadrobot.domain.model.mir_pass.MirPassDigestResponse
import com.redmadrobot.domain.model.mir_pass.MirPassList
import kotlin.jvm.internal.Lambda

internal class MirPassListReducer constructor(
    private val presenter: Presenter,
    private val response: MirPassDigestResponse
) : Lambda<FeedViewState>(1), (FeedViewState) -> FeedViewState {

    override fun invoke(state: FeedViewState): FeedViewState {
        val available: MirPassList = MirPassListMapper.map(presenter.outer.context, response)
        // Records on every invocation whether any pass is available, before the new state is
        // returned.
        presenter.outer.mirPassInteractor
            .mirPassRepository
            .setHasMirPasses(available.isNotEmpty())
        return state.copy(mirPassState = FeedViewState.MirPassState.Content(available))
    }
}
