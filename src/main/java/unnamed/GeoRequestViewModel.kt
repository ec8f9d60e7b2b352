package unnamed

import android.content.Context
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

  val stateLiveData = tk<GeoRequestState>()

  val errorLiveData = tk<OptionalValue<Throwable>>()

  /**
   * Runs once per view model, so the geolocation request is recorded as soon as the screen is
   * created, even if the user never taps request.
   */
  init {
    stateLiveData.emit(GeoRequestState.Content.Empty())
    userUseCase.settingsRepository.setGeolocationRequested(true)
  }

  fun requestGeoLocation() {
    stateLiveData.emit(GeoRequestState.Loading())
    // Checks the location settings, takes the location and resolves its region
    val locationRepository = geoRequestUseCase.locationRepository
    locationRepository.checkLocationSettings()
      .d(locationRepository.getLastLocation())
      .o(wc6.c)
      .j(RegionByLocationMapper(geoRequestUseCase))
      .withSchedulers(schedulersProvider)
      .subscribeSafely(
        onSuccess = { region: Region ->
          stateLiveData.emit(GeoRequestState.Content.Located(region.regionId, region.name))
        },
        onError = { throwable, _ ->
          handleError(throwable)
        },
        context = context
      ).disposeOnDestroy()
  }

  /**
   * Moves the state to Processing first, whichever branch follows.
   */
  private fun handleError(throwable: Throwable) {
    stateLiveData.emit(GeoRequestState.Content.Processing())
    ju7.b("GeoRequestViewModel").c(throwable)
    val geoThrowable = ResolvableException(throwable)
    // Only a resolvable RESOLUTION_REQUIRED error goes to errorLiveData so the UI can offer the
    // settings resolution; every other error opens the region list with GEO_REQUEST as the source.
    when (val cause = geoThrowable.cause) {
      is ResolvableApiException -> {
        // ResolvableApiException extends ApiException, so this cast succeeds here.
        when ((cause as? ApiException)?.statusCode) {
          CommonStatusCodes.RESOLUTION_REQUIRED -> {
            errorLiveData.emit(PresentValue(geoThrowable))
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

  class Factory : cl.d() {
    @Inject lateinit var context: Context
    @Inject lateinit var router: ScreenResultRouter
    @Inject lateinit var schedulersProvider: SchedulersProvider
    @Inject lateinit var geoRequestUseCase: LocationRegionRepositories
    @Inject lateinit var userUseCase: ProfileInteractor

    override fun <T : bl?> a(modelClass: Class<T>): T {
      (AppContextHolder.getComponent().plusUserComponent().build() as UserComponent).inject(this)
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
