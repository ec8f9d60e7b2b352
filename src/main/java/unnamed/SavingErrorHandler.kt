/*
 * One-argument function reference bound to a PinCreateViewModel; invoking it passes the Throwable
 * on to that view model's onSavingError.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference

internal class SavingErrorHandler(receiver: PinCreateViewModel) : FunctionReference(
    1,
    receiver,
    PinCreateViewModel::class.java, "onSavingError", "onSavingError(Ljava/lang/Throwable;)V",
    0
), Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        (receiver as PinCreateViewModel).onSavingError(p1)
    }
}
