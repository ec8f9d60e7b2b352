/*
 * Turns each Boolean into a new SupportViewState. It emits null if the view model has no state
 * yet, and throws on a null Boolean if it has one.
 */
package unnamed

import io.reactivex.functions.Consumer

class ToggleStateConsumer<T>(private val viewModel: SupportViewModel) : Consumer<Boolean> {
    override fun accept(it: Boolean?) {
        viewModel.mutableState.emit(if (viewModel.state.value != null) SupportViewState(it!!) else null)
    }

}
