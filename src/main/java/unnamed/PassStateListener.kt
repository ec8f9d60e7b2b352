package unnamed

class PassStateListener(private val fragment: CardyFragment) : StateListener {
    override fun onPageChanged(page: Int) {
        val viewModel = fragment.viewModel
        val state = PdfDownloadState.Loaded
        // Stored before onNext, so subscribers reading viewModel.state already see Loaded.
        viewModel.state = state
        viewModel.stateLiveData.onNext(state)
    }
}
