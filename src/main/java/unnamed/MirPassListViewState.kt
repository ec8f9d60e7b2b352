package unnamed

import com.redmadrobot.domain.model.mir_pass.MirPassList

/**
 * What the Mir Pass list screen shows: [MirPassListViewModel] publishes these.
 */
sealed class MirPassListViewState {
    object Idle : MirPassListViewState()

    object Loading : MirPassListViewState()

    object Refreshing : MirPassListViewState()

    class Error(val error: Throwable) : MirPassListViewState()

    class Content(val mirPassList: MirPassList) : MirPassListViewState()
}
