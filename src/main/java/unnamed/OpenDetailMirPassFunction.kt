package unnamed

import com.redmadrobot.domain.model.mir_pass.MirPassCardItem

/**
 * Forwards a tapped card to the view model as an active-card event.
 */
class OpenDetailMirPassFunction(private val owner: MirPassListFragment) : (MirPassCardItem) -> Unit {
    override fun invoke(item: MirPassCardItem) {
        val viewModel = owner.viewModel
        // Taps are ignored unless the screen shows content, for example while loading.
        if (viewModel.currentState is UIState.Content) {
            viewModel.mutableEvents.accept(MirPassState.ActiveState(item, toDetailArgs(item)))
        }
    }
}
