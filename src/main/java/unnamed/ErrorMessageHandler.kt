/*
 * On a failure, emits the error into the PIN input view model's mutable events, then refreshes
 * that view model's state.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class ErrorMessageHandler(private val owner: PinInputViewModel) :
    Lambda<Unit>(2), Function2<Throwable, String, Unit> {
    override fun invoke(error: Throwable, message: String) {
        StringUtils.emitError(
            error, owner.mutableEvents
        )
        owner.refreshState()
    }

}
