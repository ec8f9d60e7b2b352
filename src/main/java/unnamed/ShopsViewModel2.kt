/*
 * View model for a paged shop address list. A PagedLoader builds page requests through PageLoader2
 * and reports results through AddressesLoadCallback, and both are given this view model. Loading
 * starts in init through the pager state's onRetry, and later pages come from loadNextPage.
 * updateDetails stores the latest AddressesViewState in currentDetails and also emits it through
 * the details LiveData.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.shop.Shop
import com.redmadrobot.domain.model.shop.ShopPage
import com.redmadrobot.domain.model.shop.ShopsWrapper

class ShopsViewModel2(
    val shopId: String?,
    val shopFilter: String?,
    val schedulersProvider: SchedulersProvider,
    val shopRepository: CompanyShopsRepository,
    regionsRepository: RegionRepository,
    context: Context
) : BaseScreenViewModel(context.getString(R.string.addresses)) {

    private val mutableDetails = MutableLiveData<AddressesViewState>()

    val details: LiveData<AddressesViewState> = mutableDetails

    val regionId = regionsRepository.getSelectedRegionId()

    var currentDetails: AddressesViewState = AddressesViewState()

    val pager: PagedLoader<Shop, ShopsWrapper> = PagedLoader(
        requestFactory = PageLoader2(this),
        viewController = AddressesLoadCallback(this),
        pageSize = 1
    )

    init {
        // Placed after pager is assigned, because Kotlin runs initializers in declaration order
        // and pager would still be null above it.
        pager.state.onRetry()
    }

    /**
     * A null content list becomes empty, and shops whose location is null, empty or whitespace are
     * dropped; all other page fields are copied unchanged.
     */
    fun clearInvalidateShops(page: ShopPage): ShopPage {
        return page.copy(
            content = page.content.orEmpty().filter { shop ->
                !shop.location.isNullOrBlank()
            }
        )
    }

    fun loadNextPage() = pager.state.loadNextPage()

    fun updateDetails(details: AddressesViewState) {
        currentDetails = details
        mutableDetails.emit(details)
    }

    class ShopsViewModelFactory(
        private val shopId: String?,
        private val shopFilter: String?
    ) : ViewModelProvider.NewInstanceFactory() {

        lateinit var schedulersProvider: SchedulersProvider
        lateinit var shopsRepository: CompanyShopsRepository
        lateinit var regionsRepository: RegionRepository
        lateinit var context: Context

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)
            return ShopsViewModel2(
                shopId,
                shopFilter,
                schedulersProvider,
                shopsRepository,
                regionsRepository,
                context
            ) as T
        }

    }
}
