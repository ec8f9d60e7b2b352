/*
 * Sealed cashback screen events: Idle and Closed carry no data, OperationSelected carries the
 * chosen CashbackOperation.
 */
package unnamed

import com.redmadrobot.domain.model.cashback.CashbackOperation

sealed class CashbackEvent : DefaultLayer() {
    object Idle : CashbackEvent()

    class OperationSelected constructor(val cashbackOperation: CashbackOperation) : CashbackEvent()

    object Closed : CashbackEvent()
}
