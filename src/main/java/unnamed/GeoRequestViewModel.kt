/*
 * Runs the geo request screen: it gets location access, reads the device location, resolves it
 * into a region and stores the chosen region before navigating onward. Screen states go out
 * through stateLiveData. An error that needs a location-settings resolution goes to errorLiveData,
 * and every other failure opens the regions list. Construction emits the permission request state
 * and marks the screen as shown. The Factory injects its fields from the user component on each
 * create call.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.redmadrobot.domain.model.user.Region
import javax.inject.Inject

class GeoRequestViewModel(
  private val context: Context,
  val router: ScreenResultRouter,
  private val schedulersProvider: SchedulersProvider,
  private val geoRequestUseCase: LocationRegionRepositories,
  private val userUseCase: ProfileInteractor,
) : BaseScreenViewModel(context.getString(R.string.invalidate_users_sessions)) {

  val stateLiveData = MutableLiveData<GeoRequestViewState>()

  val errorLiveData = MutableLiveData<OptionalValue<Throwable>>()

  init {
    stateLiveData.emit(GeoRequestViewState.Content.PermissionRequest())
    // The screen is recorded as shown at construction, so the flag is set even if location is
    // never requested.
    userUseCase.settingsRepository.setGeoRequestScreenShown(true)
  }

  fun requestGeoLocation() {
    // Loading stays on until the region is emitted or handleError replaces it with Processing.
    stateLiveData.emit(GeoRequestViewState.Loading())
    // Checks the location settings, takes the location and resolves its region
    val locationRepository = geoRequestUseCase.locationRepository
    // Through andThen, the location flow is subscribed only after the permission step completes,
    // and each location is mapped to a region by RegionByLocationMapper.
    locationRepository.getLocationPermission()
      .andThen(locationRepository.getLocationFlow())
      .subscribeOn(Schedulers.io())
      .flatMap(RegionByLocationMapper(geoRequestUseCase))
      .schedulersIoToMainSingleAlt(schedulersProvider)
      .smartSubscribeSingle(
        onSuccess = { region: Region ->
          stateLiveData.emit(GeoRequestViewState.Content.RegionSelected(region.regionId, region.name))
        },
        onError = { throwable, _ ->
          handleError(throwable)
        },
        context = context
      ).disposeOnDestroy()
  }

  fun onChangeLocationByPredefinedButtonRequested() {
    // Opens the regions list in geo request mode so the user picks a region by hand.
    router.navigateTo("REGIONS_SCREEN", RegionsScreenMode.GEO_REQUEST)
  }

  /**
   * Location access was granted: the region is looked up from the device location.
   */
  fun onLocationPermissionChangeResolved() {
    requestGeoLocation()
  }

  /**
   * The found region is stored on the server, then the flow goes on as after choosing a region
   * from the list.
   */
  fun onLocationPermissionChangeResolved(regionId: Int) {
    stateLiveData.emit(GeoRequestViewState.Loading())
    // The region is saved first and navigation waits for it; a failure goes through the same
    // handleError path as location errors.
    NetworkUtils.schedulersIoToMainSingle(geoRequestUseCase.regionRepository.selectRegion(regionId), schedulersProvider)
      .subscribe({
        // With settings enabled, the onboarding visibility flag is cleared and the onboarding
        // screen opens in registration mode; otherwise the main screen opens with no argument.
        if (userUseCase.isSettingsEnabled) {
          userUseCase.settingsRepository.setSupremeOnboardingVisibility(false)
          router.navigateTo("SUPREME_ONBOARDING_SCREEN", ScreenName.REGISTRATION)
        } else {
          router.navigateTo("MAIN_SCREEN", null)
        }
      }, { handleError(it) })
      .disposeOnDestroy()
  }

  private fun handleError(throwable: Throwable) {
    // Processing replaces Loading before any routing, so the screen does not stay on the spinner
    // after an error.
    stateLiveData.emit(GeoRequestViewState.Content.Processing())
    Timber.tag("GeoRequestViewModel").e(throwable)
    // The wrapper's cause decides the route: only a ResolvableApiException with status
    // RESOLUTION_REQUIRED reaches errorLiveData, wrapped as a ResolvableException. Any other
    // status code and any other cause open the regions list.
    val geoThrowable = ResolvableException(throwable)
    when (val cause = geoThrowable.cause) {
      is ResolvableApiException -> {
        when ((cause as? ApiException)?.statusCode) {
          CommonStatusCodes.RESOLUTION_REQUIRED -> {
            errorLiveData.emit(OptionalValue(geoThrowable))
          }
          else -> {
            router.navigateTo("REGIONS_SCREEN", RegionsScreenMode.GEO_REQUEST)
          }
        }
      }
      else -> {
        router.navigateTo("REGIONS_SCREEN", RegionsScreenMode.GEO_REQUEST)
      }
    }
  }

  class Factory : ViewModelProvider.NewInstanceFactory() {
    @Inject lateinit var context: Context
    @Inject lateinit var router: ScreenResultRouter
    @Inject lateinit var schedulersProvider: SchedulersProvider
    @Inject lateinit var geoRequestUseCase: LocationRegionRepositories
    @Inject lateinit var userUseCase: ProfileInteractor

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
      // Injection runs inside create, so the lateinit fields are filled only when a view model is
      // requested; reading them earlier throws.
      UserComponent.holder.get().inject(this)
      // A GeoRequestViewModel is built and cast to T, whatever modelClass is asked for.
      return GeoRequestViewModel(
        context,
        router,
        schedulersProvider,
        geoRequestUseCase,
        userUseCase
      ) as T
    }
  }

}
