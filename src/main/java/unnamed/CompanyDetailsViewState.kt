package unnamed

import com.redmadrobot.domain.model.companies.CompanyDetailsInfo

/**
 * What the company details screen shows: loading, an error (as a dialog when the company is not
 * found) or the loaded company with its offers and shops.
 */
data class CompanyDetailsViewState(val status: Status) {
    fun reduce(status: Status) = copy(status = status)

    sealed class Status {
        object Loading : Status()
        data class Error(val error: Throwable, val showAsDialog: Boolean) : Status()
        data class Content(val info: CompanyDetailsInfo) : Status()
    }
}
