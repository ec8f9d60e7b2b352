package unnamed

import android.Manifest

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
