package unnamed

import com.redmadrobot.domain.model.cashback.CashbackOperation
import com.redmadrobot.domain.model.cashback.TransactionData
import io.reactivex.functions.Function

class CashbackListMapper(private val presenter: CashbackPageLoader) :
    Function<List<CashbackOperation>, Any?> {
    override fun apply(t: List<CashbackOperation>): Any? {
        // Each operation gets its own navigation function bound to the current owner. collapsed
        // comes from the operation, and the last two flags are always false and true.
        val cashbacks: List<CashbackItem> = t.map { needle: CashbackOperation ->
            val function = NavigateToOperationDetailsFunction(presenter.getOwner())
            CashbackItem(
                TransactionData.getTransactionData(needle),
                needle.cashbackAmount,
                needle.operationType,
                formatOnlyTime(needle.date),
                AppUtils.isSupremeType(needle.cardProductIds),
                needle.collapsed,
                false,
                CashbackOperationAction(needle, function),
                true
            )
        }
        // Whatever showItems returns is what this mapper emits downstream.
        return presenter.getOwner().showItems(cashbacks)
    }

}
