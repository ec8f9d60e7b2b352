/*
 * Holds the permissions requested for camera use, here only CAMERA.
 */
package unnamed

import android.Manifest

object Permissions {

    @JvmField
    val cameraPermissions: Array<String> = arrayOf(
        Manifest.permission.CAMERA
    )
}
