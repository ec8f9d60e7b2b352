/*
 * Loads one page of cashback operations, 20 per page, between the owner's selected period dates,
 * maps them through CashbackListMapper into adapter items and applies schedulersIoToMain.
 */
package unnamed

import io.reactivex.Single

class CashbackPageLoader(val owner: CashbackViewModel) : Function1<Int, Single<List<AdapterItem>>> {

    override fun invoke(page: Int): Single<List<AdapterItem>> {
        val period = owner.state.period.period
        val result = owner.cashbackUseCase.cashbackRepository.getOperations(period.dateFrom, period.dateTo, page, 20).map(
            CashbackListMapper(this)
        )
        return result.schedulersIoToMain(owner.schedulersProvider)
    }

}
