/*
 * Wraps one cashback operation as a DefaultLayer item.
 */
package unnamed

import com.redmadrobot.domain.model.cashback.CashbackOperation

class CashbackOperationItem(val cashbackOperation: CashbackOperation) : DefaultLayer()
