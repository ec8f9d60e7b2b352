package unnamed

import com.redmadrobot.domain.model.cashback.CashbackInfo
import com.redmadrobot.domain.model.cashback.CashbackOperation
import io.reactivex.Single
import org.joda.time.DateTime

/**
 * Cashback from the server, and the last cashback info kept on the device.
 */
interface CashbackStorage {
    fun fetchCashbackInfo(): Single<CashbackInfo>

    fun getOperations(fromDate: DateTime?, toDate: DateTime?, offset: Int, limit: Int): Single<List<CashbackOperation>>

    fun saveCashbackInfo(cashbackInfo: CashbackInfo)

    fun getCachedCashbackInfo(): CashbackInfo?
}
