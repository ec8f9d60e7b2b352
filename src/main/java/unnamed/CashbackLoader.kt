/*
 * Fetches cashback info and saves each result; with useCache set, a cached copy that has cards is
 * returned without fetching.
 */
package unnamed

import com.redmadrobot.domain.model.cashback.CashbackInfo
import io.reactivex.Single

class CashbackLoader(val cashbackRepository: CashbackRepository) {

	fun loadCashback(useCache: Boolean = false): Single<CashbackInfo> {
		if (useCache) {
			val info = cashbackRepository.getCachedCashbackInfo()
			if (info != null && info.userHasCards)
				return Single.just(info)
		}
		return cashbackRepository.fetchCashbackInfo()
				.doOnSuccess { info ->
					cashbackRepository.saveCashbackInfo(info)
				}
				.onErrorResumeNext { throwable ->
					val info = cashbackRepository.getCachedCashbackInfo()
					// On a failed fetch the cache is used only when useCache is true; otherwise
					// the error passes on.
					if (useCache && info != null)
						return@onErrorResumeNext Single.just(info)
					Single.error(throwable)
				}
	}
}
