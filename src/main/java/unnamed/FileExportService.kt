/*
 * Declares a download service that needs a Context through init, removes downloads by id and
 * streams status updates carrying a file name and an optional error type.
 */
package unnamed

import android.content.Context
import io.reactivex.Flowable

interface FileExportService {

    data class StatusData(
            val status: DownloadStatus,
            val fileName: String,
            val errorType: ErrorType?
    )

    enum class ErrorType {
        INVALID_PATH, FILL_DISK, ATTEMPT_ENDED
    }

    fun init(context: Context)

    fun removeDownloads(vararg id: Long): Int

    fun computeFileSize(query: String, trim: Boolean): Long

    fun observeStatus(): Flowable<StatusData>
}
