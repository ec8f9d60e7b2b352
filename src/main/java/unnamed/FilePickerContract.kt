package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

/**
 * Picks a file, picks a photo or takes one with the camera; the result carries the picked uri.
 */
class FilePickerContract : ActivityResultContract<FilePickerContract.FilePickerRequest, FilePickerContract.FilePickerResult>() {

    enum class FilePickerRequest {
        CHOOSE_FILE_REQUEST_CODE, MAKE_PHOTO_REQUEST_CODE, CHOOSE_PHOTO_REQUEST_CODE
    }

    class FilePickerResult(val resultCode: Int, val uri: Uri?)

    override fun createIntent(context: Context, input: FilePickerRequest): Intent = when (input) {
        FilePickerRequest.CHOOSE_FILE_REQUEST_CODE ->
            Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        FilePickerRequest.CHOOSE_PHOTO_REQUEST_CODE ->
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        FilePickerRequest.MAKE_PHOTO_REQUEST_CODE -> Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): FilePickerResult =
        FilePickerResult(resultCode, intent?.data.takeIf { resultCode == Activity.RESULT_OK })
}
