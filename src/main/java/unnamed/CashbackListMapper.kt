/*
 * Converts each CashbackOperation into a CashbackItem that can open that operation's details. It
 * then hands the whole list to the loader's owner and returns whatever showItems produces as the
 * RxJava Function result.
 */
package unnamed

import com.redmadrobot.domain.model.cashback.CashbackOperation
import com.redmadrobot.domain.model.cashback.TransactionData
import io.reactivex.functions.Function

class CashbackListMapper(private val presenter: CashbackPageLoader) :
    Function<List<CashbackOperation>, List<AdapterItem>> {
    override fun apply(t: List<CashbackOperation>): List<AdapterItem> {
        // A fresh NavigateToOperationDetailsFunction is built per operation. An empty input list
        // still reaches showItems as an empty list.
        val cashbacks: List<CashbackItem> = t.map { needle: CashbackOperation ->
            val function = NavigateToOperationDetailsFunction(presenter.owner)
            // Only the time part of the date is shown. The supreme flag is derived from the card
            // product ids, and the two literal flags are the same for every item.
            CashbackItem(
                TransactionData.getTransactionData(needle),
                needle.cashbackAmount,
                needle.operationType,
                needle.date.formatOnlyTime(),
                needle.cardProductIds.isSupreme(),
                needle.collapsed,
                false,
                CashbackOperationAction(needle, function),
                true
            )
        }
        return presenter.owner.showItems(cashbacks)
    }

}
