/*
 * Keeps the addresses view state for a shops screen. A PagedLoader is wired to an observer and a
 * request factory that both receive this view model. updateState stores each new
 * AddressesViewState before emitting it to state. Factory injects its repositories and then builds
 * the view model.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.redmadrobot.domain.model.shop.Shop
import com.redmadrobot.domain.model.shop.ShopsWrapper
import javax.inject.Inject

internal class ShopsViewModel(
  val regionId: String?,
  val schedulersProvider: SchedulersProvider,
  val shopRepository: ShopRepository,
  regionsRepository: RegionRepository
) : BaseScreenViewModel() {

  private val mutableState = tk<AddressesViewState>()
  val state: LiveData<AddressesViewState> = mutableState

  val regionCount = regionsRepository.getSelectedRegionId()

  private var viewState = AddressesViewState()
  private val shopsLoader: PagedLoader<Shop, ShopsWrapper> = PagedLoader(
    observer = GamePrizeAddressesObserver(viewModel = this),
    requestFactory = ShopsRequestFactory(viewModel = this)
  )

  init {
    // This runs after the field initializers above, so shopsLoader already exists when onRetry is
    // called.
    shopsLoader.state.onRetry()
  }

  companion object {

    fun updateState(viewModel: ShopsViewModel, newState: AddressesViewState) {
      viewModel.viewState = newState
      viewModel.mutableState.emit(newState)
    }
  }

  class Factory(private val shopId: String?) : cl.d() {

    @Inject lateinit var schedulersProvider: SchedulersProvider
    @Inject lateinit var shopsRepository: ShopRepository
    @Inject lateinit var regionsRepository: RegionRepository

    /**
     * Injection must come first, because the lateinit fields throw if they are read before it.
     */
    override fun <T : bl> a(modelClass: Class<T>): T {
      (AppContextHolder.getHelper().component().screenComponentBuilder().build() as ScreenComponent).inject(this)
      return ShopsViewModel(
        regionId = shopId,
        schedulersProvider = schedulersProvider,
        shopRepository = shopsRepository,
        regionsRepository = regionsRepository
      ) as T
    }
  }
}
