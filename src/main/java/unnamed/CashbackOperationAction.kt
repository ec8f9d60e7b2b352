/*
 * Binds one cashback operation to a callback as a no-argument function; invoking it passes that
 * operation to the callback.
 */
package unnamed

import com.redmadrobot.domain.model.cashback.CashbackOperation

class CashbackOperationAction(
    val operation: CashbackOperation,
    private val callback: (CashbackOperation) -> Unit
) : () -> Unit {

    override fun invoke() {
        this.callback(this.operation)
    }

}
