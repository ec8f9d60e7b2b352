package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.redmadrobot.domain.model.shop.Shop
import com.redmadrobot.domain.model.shop.ShopPage
import com.redmadrobot.domain.model.shop.ShopsWrapper

class ShopsViewModel2(
    private val shopId: String?,
    private val shopFilter: String?,
    private val schedulersProvider: SchedulersProvider,
    private val shopRepository: ShopRepository,
    regionsRepository: RegionRepository,
    context: Context
) : BaseScreenViewModel(context.getString(R.string.addresses)) {

    private val mutableDetails = MutableLiveData<AddressesViewState>()

    val details: LiveData<AddressesViewState> = mutableDetails

    val regionId = regionsRepository.selectedRegionId

    private var currentDetails: AddressesViewState = AddressesViewState()

    val pager: PagedLoader<Shop, ShopsWrapper> = PagedLoader(
        loadCallback = AddressesLoadCallback(this),
        pageLoader = PageLoader2(this),
        pageSize = 1
    )

    init {
        // This starts the first load as soon as the ViewModel is constructed.
        pager.state.onRetry()
    }

    private fun filterShopsWithLocation(page: ShopPage): ShopPage {
        return page.copy(
            content = page.content.orEmpty().filter { shop ->
                !shop.location.isNullOrBlank()
            }
        )
    }

    private fun updateDetails(details: AddressesViewState) {
        // The cached copy is updated before the emit, so it always matches the last emitted state.
        currentDetails = details
        mutableDetails.emit(details)
    }

    class ShopsViewModelFactory(
        private val shopId: String?,
        private val shopFilter: String?
    ) : ViewModelProviderFactory() {

        lateinit var schedulersProvider: SchedulersProvider
        lateinit var shopsRepository: ShopRepository
        lateinit var regionsRepository: RegionRepository
        lateinit var context: Context

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // This fills the lateinit fields below. Without it, reading them throws
            // UninitializedPropertyAccessException.
            ApiServiceFactory.instance().app().component().build().visitShopsFactory(this)
            // The cast is unchecked: a ShopsViewModel2 is returned whatever modelClass asks for.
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
