package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Список разрешений, необходимых для получения доступа к координатам:
 *
 *
 * + [Manifest.permission.ACCESS_COARSE_LOCATION]
 * + [Manifest.permission.ACCESS_FINE_LOCATION]
 */
object LocationPermissions {

    @JvmField
    val PERMISSIONS: Array<String> =
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
}

/** True when either location permission is granted. */
fun Context.hasLocationPermission(): Boolean =
    LocationPermissions.PERMISSIONS.any { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
