/*
 * On error, re-enables the button in the stored state, then emits that state and an ErrorState,
 * and passes the error to ju7.b(...).c; the string argument is ignored.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class EditBirthDateErrorHandler(@JvmField val viewModel: ScreenViewModel) : Lambda<Any?>(2),
    Function2<Throwable, String, Unit> {
    override fun invoke(err: Throwable, _unused_var: String): Unit {
        val newState = viewModel.state.copy(EditBirthDateState.ButtonState.ENABLED)
        // The state is stored before it is emitted, so readers of viewModel.state match the value
        // observers receive.
        viewModel.state = newState
        viewModel.viewState.emit(newState)
        viewModel.errorEvents.emit(ErrorState(err))

        ju7.b("EditBirthDateViewModel").c(err)
        return Unit
    }
}
