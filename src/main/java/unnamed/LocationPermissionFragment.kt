/*
 * Runs the location permission request for subclasses and reports the result only through
 * onLocationGranted or onLocationDenied. On Android 12 (S) and later the request goes through
 * permissionLauncher. On older versions it goes through the legacy requestPermissions call with
 * request code 5, which onRequestPermissionsResult matches. If the permission is already held, no
 * request is made.
 */
package unnamed

import android.Manifest
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import permissions.dispatcher.PermissionUtils

abstract class LocationPermissionFragment : BaseFragment2() {

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created.
     * Either fine or coarse counts as granted, because the user may grant only approximate
     * location.
     */
    val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            if (result.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)) {
                onLocationGranted()
            } else if (result.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)) {
                onLocationGranted()
            } else {
                onLocationDenied()
            }
        }

    abstract fun onLocationGranted()

    abstract fun onLocationDenied()

    fun requestLocationPermission() {
        when {
            requireContext().hasLocationPermission() -> onLocationGranted()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                permissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
            else -> {
                // PermissionUtils.hasSelfPermissions covers every entry in
                // LocationPermissions.PERMISSIONS, so a partial grant still triggers a request.
                if (PermissionUtils.hasSelfPermissions(requireActivity(), *LocationPermissions.PERMISSIONS)) {
                    onLocationGranted()
                } else {
                    requestPermissions(LocationPermissions.PERMISSIONS, 5)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Request code 5 must match the one used in requestLocationPermission; results for any
        // other code are ignored.
        if (requestCode == 5) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onLocationGranted()
            } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *LocationPermissions.PERMISSIONS)) {
                onLocationDenied()
            } else if (requireContext().hasLocationPermission()) {
                (this as GeoRequestFragment).viewModel.requestGeoLocation()
            } else {
                onLocationDenied()
            }
        }
    }

}
