/*
 * Runs a location-permission and region-choice screen whose decisions live in GeoRequestViewModel,
 * while the fragment renders its states and forwards user and system events back. onCreate obtains
 * the view model and subscribes to its state and error streams, and render then switches between
 * progress and content, shows a success bottom dialog for a selected region, or starts one
 * permission request. Permission results go to the view model when granted, or become a pushed
 * PermissionDenied state when denied. An error carrying a pending intent launches it, and an OK
 * result for request code 2189 asks for permission again.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import kotlinx.android.synthetic.main.fragment_geo_request.*

class GeoRequestFragment : LocationPermissionFragment(),
    GeoRequestSuccessBottomDialogFragment.Listener {

    lateinit var viewModel: GeoRequestViewModel

    // Wraps the progress container and is built in onViewCreated, so render depends on the view
    // already being created.
    private lateinit var screenState: StatefulLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_geo_request, container, false)
    }

    // Leaves the screen through the view model's router and returns true so the back press counts
    // as handled.
    override fun handleBackPressDefault(): Boolean {
        viewModel.router.exit()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenState = StatefulLayout(fragment_geo_request_container_progress)

        fragment_geo_request_choose_button.setOnClickListener { viewModel.onChangeLocationByPredefinedButtonRequested() }
    }

    override fun onRegionChanged(regionId: Int) {
        viewModel.onLocationPermissionChangeResolved(regionId)
    }

    override fun onConfirmClicked() {
        viewModel.router.navigateTo("REGIONS_SCREEN", RegionsScreenMode.GEO_REQUEST)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance, and the viewModel field with it, across configuration
        // changes.
        retainInstance = true
        viewModel =
            ViewModelProviders.of(this, GeoRequestViewModel.Factory()).get(
                GeoRequestViewModel::class.java
            )
        // Both observers use the fragment as lifecycle owner, so they live as long as the
        // fragment, not its view.
        viewModel.errorLiveData.observe(this, Observer(this::onErrorEvent))
        viewModel.stateLiveData.observe(this, Observer(this::render))
    }

    private fun render(state: GeoRequestViewState) {
        val isLoading = state is GeoRequestViewState.Loading

        fragment_geo_request_choose_button.apply {
            isEnabled = !isLoading
        }
        // A Loading state disables the choose button and shows progress; states that are neither
        // Loading nor Content only re-enable the button.
        if (isLoading) screenState.setCurrentState(ScreenState.LOADING)
        else if (state is GeoRequestViewState.Content) {
            screenState.setCurrentState(ScreenState.CONTENT)

            // The success dialog appears only when both the region id and name are non-null;
            // otherwise nothing extra is shown.
            if (state is GeoRequestViewState.Content.RegionSelected &&
                state.regionId != null &&
                state.regionName != null
            ) {
                val bottomDialogFragment = GeoRequestSuccessBottomDialogFragment()
                bottomDialogFragment.arguments =
                    Bundle().apply {
                        putInt("REGION_ID_KEY", state.regionId)
                        putString("REGION_NAME_KEY", state.regionName)
                    }
                bottomDialogFragment.show(childFragmentManager, "GeoRequestSuccessBottomDialogFragment")
            } else if (state is GeoRequestViewState.Content.PermissionRequest) {
                // The flag is stored on the state object itself, so delivering the same
                // PermissionRequest instance again does not ask the user twice.
                if (!state.permissionRequested) {
                    state.permissionRequested = true
                    requestLocationPermission()
                }
            }
        }
    }

    override fun onLocationGranted() {
        viewModel.onLocationPermissionChangeResolved()
    }

    override fun onLocationDenied() {
        // Denial skips the view model's methods and pushes the denied state straight into its
        // state stream.
        viewModel.stateLiveData.onNext(GeoRequestViewState.Content.PermissionDenied())
    }

    // Only OptionalValue events whose value is a PendingIntentProvider are handled; other events,
    // or a null pending intent, do nothing.
    private fun onErrorEvent(event: ValueHolder<*>) {
        if (event is OptionalValue<*>) {
            val context = event.value
            if (context is PendingIntentProvider) {
                context.getPendingIntent()?.let {
                    // 2189 is the request code checked in onActivityResult
                    startIntentSenderForResult(it.intentSender,
                        2189, null, 0, 0, 0, null)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result retries the permission request; a cancelled result leaves the screen
        // as it is.
        if (requestCode == 2189 && resultCode == Activity.RESULT_OK) {
            requestLocationPermission()
        }
    }
}
