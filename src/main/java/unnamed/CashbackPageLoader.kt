package unnamed

/**
 * Stateless, so one shared instance serves as the selector everywhere.
 */
class CashbackPageLoader(private val owner: CashbackViewModel) : Function1<Int, s36<List<AdapterItem>>> {

    override fun invoke(page: Int): s36<List<AdapterItem>> {
        val (dateFrom, dateTo) = owner.state.value.dateRange
        // Requests pages of 20 items for the date range current at call time.
        val result = owner.cashbackUseCase.cashbackRepository.getCashback(dateFrom, dateTo, page, 20).n(
            CashbackListMapper(this)
        )
        return result.schedulersIoToMainSingle(owner.schedulers)
    }

}
