package unnamed

import android.view.View

class RegionsButtonListener(private val fragment: GeoRequestFragment) : View.OnClickListener {

    /**
     * Emits Confirm before navigating, tagging the route with RegionsScreenMode.GEO_REQUEST.
     */
    override fun onClick(view: View) {
        with(fragment.viewModel) {
            stateLiveData.emit(GeoRequestViewState.Event.Confirm())
            router.navigateTo("REGIONS_SCREEN", RegionsScreenMode.GEO_REQUEST)
        }
    }
}
