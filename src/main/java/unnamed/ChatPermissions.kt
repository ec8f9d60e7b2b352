package unnamed

import android.Manifest
import java.lang.ref.WeakReference

// The permissions the chat screen asks for, and the download waiting for its permission.

val DOWNLOAD_FILE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

val FILE_PICKER_PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

val PHOTO_PICKER_PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

var pendingDownloadRequest: DownloadFilePermissionRequest? = null

/**
 * A file download asked for before its permission was granted; grant() runs it.
 */
class DownloadFilePermissionRequest(target: ChatFragment, private val message: MessageItem) {
    private val weakTarget = WeakReference(target)

    fun grant() {
        weakTarget.get()?.downloadFile(message)
    }
}
