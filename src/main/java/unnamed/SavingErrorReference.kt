/*
 * Callable reference of arity one, bound to a PinCreateViewModel. Invoking it passes the Throwable
 * to onSavingError.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference

class SavingErrorReference(viewModel: PinCreateViewModel) :
        FunctionReference(1, viewModel, PinCreateViewModel::class.java, "onSavingError", "onSavingError(Ljava/lang/Throwable;)V", 0),
        (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        (receiver as PinCreateViewModel).onSavingError(p1)
    }
}
