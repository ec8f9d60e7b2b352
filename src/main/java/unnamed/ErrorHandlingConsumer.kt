/*
 * On each value, sets the view model's state to the given content state, then runs the action; the
 * value itself is not used.
 */
package unnamed

import io.reactivex.functions.Consumer

internal class ErrorHandlingConsumer<T>(
    private val presenter: ChatViewModel,
    private val callback: ChatViewState.ChatContentState,
    private val action: () -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        presenter.setState(callback)
        action.invoke()
    }
}
