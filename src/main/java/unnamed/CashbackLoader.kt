package unnamed

import com.redmadrobot.domain.model.cashback.CashbackInfo

class CashbackLoader(private val cashbackRepository: CashbackRepository) {

	fun loadCashback(useCache: Boolean = false): ObservableList<CashbackInfo> {
		// The cache short-circuits the fetch only when it reports that the user has cards.
		if (useCache) {
			val info = cashbackRepository.getCachedCashback()
			if (info != null && info.userHasCards)
				return ObservableList.just(info)
		}
		return cashbackRepository.fetchCashback()
				.doOnSuccess { info ->
					cashbackRepository.cacheCashback(info)
				}
				.onErrorResumeNext { throwable ->
					val info = cashbackRepository.getCachedCashback()
					// On fetch failure, any cached value is used, whatever userHasCards says, but
					// only with useCache.
					if (useCache && info != null)
						return@onErrorResumeNext ObservableList.just(info)
					ObservableList.error(throwable)
				}
	}
}
