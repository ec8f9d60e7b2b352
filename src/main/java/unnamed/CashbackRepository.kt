/*
 * Fetches the cashback summary and its operations from the bank API as Rx Singles, and caches the
 * summary in shared preferences. The amount is stored as a float and the card flag as a boolean,
 * each under a fixed key. getCachedCashbackInfo rebuilds a CashbackInfo from those two keys, so it
 * returns a value only after saveCashbackInfo has run at least once.
 */
package unnamed

import androidx.core.content.edit
import com.redmadrobot.domain.model.cashback.CashbackInfo
import com.redmadrobot.domain.model.cashback.CashbackOperation
import io.reactivex.Single
import org.joda.time.DateTime

class CashbackRepository(
    val authZoneApi: AuthZoneApiProvider,
    val persistenceStorage: AppPreferences
) : CashbackStorage {

    override fun fetchCashbackInfo(): Single<CashbackInfo> {
        return authZoneApi.api.getCashback()
    }

    override fun getOperations(
        fromDate: DateTime?,
        toDate: DateTime?,
        offset: Int,
        limit: Int
    ): Single<List<CashbackOperation>> {
        // Null dates are passed on as null rather than formatted. Each returned page is re-sorted
        // newest first by date before it reaches callers, whatever order the server used.
        return authZoneApi.api
            .getCashbackOperations(
                dateFrom = fromDate?.formatForApi(),
                dateTo = toDate?.formatForApi(),
                page = offset,
                size = limit
            )
            .map { transactions -> transactions.sortedByDescending { it.date } }
    }

    override fun saveCashbackInfo(cashbackInfo: CashbackInfo) {
        val cashbackAmount = cashbackInfo.cashbackAmount.toFloat()
        persistenceStorage.preferences.edit {
            putFloat("CASHBACK_AMOUNT_KEY", cashbackAmount)
        }
        // The two values are written in separate edit blocks. Each block commits on its own, so
        // the amount and the flag are saved independently.
        val userHasCards = cashbackInfo.userHasCards
        persistenceStorage.preferences.edit {
            putBoolean("CASHBACK_USER_HAS_CARDS_KEY", userHasCards)
        }
    }

    override fun getCachedCashbackInfo(): CashbackInfo? {
        val cashback = persistenceStorage.preferences.getFloat("CASHBACK_AMOUNT_KEY", -1f)
        val userHasCards = persistenceStorage.preferences.getBoolean("CASHBACK_USER_HAS_CARDS_KEY", false)
        // -1f marks an amount that was never saved, and in that case the result is null. The card
        // flag defaults to false, but it is only read into a result when an amount exists.
        return if (cashback != -1f) CashbackInfo(cashback.toDouble(), userHasCards) else null
    }
}
