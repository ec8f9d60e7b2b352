package unnamed

/**
 * States of the geo request screen. The first content state asks for the location permission
 * once, on first render.
 */
sealed class GeoRequestViewState {

    class Loading : GeoRequestViewState()

    sealed class Content : GeoRequestViewState() {

        class PermissionRequest(var permissionRequested: Boolean = false) : Content()

        class PermissionDenied : Content()

        class Processing : Content()

        class RegionSelected(val regionId: Int?, val regionName: String?) : Content()
    }
}
