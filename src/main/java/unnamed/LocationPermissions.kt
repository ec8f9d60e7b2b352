/*
 * Bundles the coarse and fine location permissions in one array; hasLocationPermission hands its
 * check to AppUtils.
 */
package unnamed

import android.Manifest
import android.content.Context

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

fun Context.hasLocationPermission(): Boolean = AppUtils.hasLocationPermission(this)
