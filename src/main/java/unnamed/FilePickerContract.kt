/*
 * Builds the intent for one of three pick requests and turns the activity result into a uri. The
 * intent's data uri is used when present; otherwise the uri saved from EXTRA_OUTPUT when the
 * intent was built, which only this instance holds.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import java.io.File

/**
 * Picks a file, picks a photo or takes one with the camera; the result carries the picked uri.
 */
class FilePickerContract : ActivityResultContract<FilePickerContract.FilePickerRequest, FilePickerContract.FilePickerResult>() {

    enum class FilePickerRequest {
        CHOOSE_FILE_REQUEST_CODE, MAKE_PHOTO_REQUEST_CODE, CHOOSE_PHOTO_REQUEST_CODE
    }

    class FilePickerResult(val resultCode: Int, val uri: Uri?)

    /** Where the camera writes the photo it takes: it hands back no uri of its own. */
    private var photoUri: Uri? = null

    /**
     * Each call overwrites photoUri; requests other than the camera carry no EXTRA_OUTPUT, so for
     * them it becomes null.
     */
    override fun createIntent(context: Context, input: FilePickerRequest): Intent = when (input) {
        FilePickerRequest.CHOOSE_FILE_REQUEST_CODE ->
            Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        FilePickerRequest.CHOOSE_PHOTO_REQUEST_CODE ->
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        FilePickerRequest.MAKE_PHOTO_REQUEST_CODE -> {
            // A new temp file in cache/photos for each request; mkdirs creates the folder on first
            // use.
            val photo = File.createTempFile("photo_", ".jpg", File(context.cacheDir, "photos").apply { mkdirs() })
            // The FileProvider authority is packageName plus ".files"; the write grant lets the
            // camera app fill the file.
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.packageName + ".files", photo))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
    }.also { photoUri = it.getParcelableExtra(MediaStore.EXTRA_OUTPUT) }

    /**
     * For example, the camera returns RESULT_OK with no intent, so the saved photoUri is used; any
     * other result code gives a null uri.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): FilePickerResult =
        FilePickerResult(resultCode, (intent?.data ?: photoUri).takeIf { resultCode == Activity.RESULT_OK })
}
