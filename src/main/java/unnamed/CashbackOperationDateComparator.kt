/*
 * Compares cashback operations by date in reverse, passing o2's date first; any other element type
 * throws ClassCastException.
 */
package unnamed

import com.redmadrobot.domain.model.cashback.CashbackOperation

class CashbackOperationDateComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T) =
        DateParser.compareValues(
            (o2 as CashbackOperation).date,
            (o1 as CashbackOperation).date
        )
}
