/*
 * Drives the region picker. On creation it starts saving profile updates from the repository and
 * loads regions, publishing Idle and then Content or Error through state while mirroring the
 * latest value in viewState. Filtering and selection read viewState, so they act only once content
 * is shown. Selecting shows Idle, saves the choice remotely, then navigates by screen mode; on
 * failure it restores the previous content and emits an error event.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.user.Profile
import com.redmadrobot.domain.model.user.Region
import ru.terrakok.cicerone.Router
import timber.log.Timber

class RegionsViewModel(
  val regionsScreenMode: RegionsScreenMode,
  val schedulersProvider: SchedulersProvider,
  val context: Context,
  val regionsRepository: RegionRepository,
  val userUseCase: ProfileInteractor,
  val navigator: Router?,
  val rootRouter: ScreenResultRouter,
  screenName: String
) : BaseScreenViewModel(screenName) {

  /**
   * Last published state, kept in step with state so methods can read it directly.
   */
  var viewState: ScreenState2 = ScreenState2.IdleState
  /**
   * Full list from the last non-empty load; filterQuery filters this rather than the shown list,
   * so widening a query brings regions back.
   */
  var regions = emptyList<Region>()

  val state = MutableLiveData<ScreenState2>()

  /**
   * Screen-specific arguments come through the constructor; the lateinit dependencies are filled
   * by injection inside create.
   */
  class Factory(
    val regionsScreenMode: RegionsScreenMode,
    val navigator: Router?,
    val screenName: String,
  ) :
    ViewModelProvider.NewInstanceFactory() {
    lateinit var schedulersProvider: SchedulersProvider
    lateinit var context: Context
    lateinit var regionsRepository: RegionRepository
    lateinit var userUseCase: ProfileInteractor
    lateinit var rootRouter: ScreenResultRouter

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // Injection must run before the constructor call, or reading an unset lateinit field throws.
      UserComponent.holder.get().inject(this)
      return RegionsViewModel(
        regionsScreenMode,
        schedulersProvider,
        context,
        regionsRepository,
        userUseCase,
        navigator,
        rootRouter,
        screenName
      ) as T
    }
  }

  fun selectRegion(region: Region) {
    // Throws ClassCastException unless content is shown, so selection is only valid after a
    // successful load.
    val oldState = viewState as ScreenState2.ContentState
    viewState = ScreenState2.IdleState
    state.onNext(ScreenState2.IdleState)

    addDisposable(
      NetworkUtils.schedulersIoToMainSingle(
        regionsRepository.selectRegion(region.regionId), schedulersProvider
      ).smartSubscribe(
        onComplete = {
          when (regionsScreenMode) {
            // GEO_REQUEST goes to onboarding, hiding its flag first, when settings are enabled,
            // and to the main screen otherwise.
            RegionsScreenMode.GEO_REQUEST -> if (userUseCase.isSettingsEnabled) {
              userUseCase.settingsRepository.setSupremeOnboardingVisibility(false)
              rootRouter.navigateTo(
                "SUPREME_ONBOARDING_SCREEN",
                ScreenName.REGISTRATION
              )
            } else {
              rootRouter.navigateTo("MAIN_SCREEN", null)
            }
            // PROFILE_UPDATE only closes this screen; with a null navigator nothing happens.
            RegionsScreenMode.PROFILE_UPDATE -> navigator?.exit()
          }
        },
        onError = { throwable, errorText ->
          Timber.tag("RegionsViewModel").e(throwable)
          mutableEvents.emit(ErrorState(throwable))
          viewState = oldState
          state.onNext(oldState)
        },
        context = context
      )
    )
  }

  /**
   * Emits Idle first, then Content for a non-empty list, or Error for an empty list or a failed
   * load.
   */
  fun loadRegions() {
    addDisposable(
      NetworkUtils.schedulersIoToMainFlowable(
        regionsRepository.getRegions().toObservable()
          .map { regions: List<Region> ->
            if (regions.isNotEmpty()) {
              this.regions = regions
              val selectedRegionId = regionsRepository.getSelectedRegionId()
              // Null when the stored id matches no loaded region.
              val selectedRegion = regions.firstOrNull { it.regionId == selectedRegionId }
              return@map ScreenState2.ContentState(regions, selectedRegion)
            }
            return@map ScreenState2.ErrorState(RuntimeException("Regions list should be not empty"))
          }
          .startWith(ScreenState2.IdleState)
          .onErrorReturn(ScreenState2::ErrorState),
        schedulersProvider
      ).smartSubscribeFlowable(
        onNext = { contentState: ScreenState2 ->
          viewState = contentState
          state.onNext(contentState)
        },
        onError = { throwable, errorText ->
          Timber.tag("RegionsViewModel").e(throwable)
          mutableEvents.emit(ErrorState(throwable))
        },
        context = context
      )
    )
  }

  /**
   * Re-selects the current region; does nothing unless content with a current region is shown.
   */
  fun onCurrentRegionIsClicked() {
    (viewState as? ScreenState2.ContentState)?.currentRegion?.let { selectRegion(it) }
  }

  /**
   * Shows the regions whose names contain the query, ignoring case; an empty query shows all.
   */
  fun filterQuery(query: String) {
    val contentState = viewState as? ScreenState2.ContentState ?: return
    // The query is trimmed, so " mos " matches a name containing "Mos".
    val filtered = regions.filter { it.name.contains(query.trim(), ignoreCase = true) }
    // The current region is kept even when the filter hides it.
    viewState = ScreenState2.ContentState(filtered, contentState.currentRegion)
    state.onNext(viewState)
  }

  init {
    val smartSubscribeFlowable2 = NetworkUtils.schedulersIoToMainFlowable(
      regionsRepository.observeProfile(),
      schedulersProvider
    ).subscribe { it: Profile ->
      userUseCase.userRepository.saveProfile(it)
    }
    addDisposable(smartSubscribeFlowable2!!)
    // Loading starts as soon as the view model is built.
    loadRegions()
  }
}
