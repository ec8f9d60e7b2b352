/*
 * A click handler for a MirPassCardItem. It acts only when the view model's current state is
 * Content, and then emits an ActiveState pairing the item with that list's activeMirPass.
 */
package unnamed

import com.redmadrobot.domain.model.mir_pass.MirPassCardItem

class OpenDetailMirPassFunction(private val owner: MirPassListFragment) : (MirPassCardItem) -> Unit {
    override fun invoke(item: MirPassCardItem) {
        val viewModel = owner.viewModel
        val state = viewModel.currentState
        if (state is MirPassListViewState.Content) {
            viewModel.mutableEvents.emit(MirPassState.ActiveState(item, state.mirPassList.activeMirPass))
        }
    }
}
