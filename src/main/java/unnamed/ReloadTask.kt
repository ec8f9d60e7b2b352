/*
 * Retries a failed download: it drops the owner's active entry, gets a new request id for the same
 * file name from the manager, and resubmits.
 */
package unnamed

class ReloadTask(private val owner: ErrorConsumer, private val request: DownloadFileEntity) : Function0<Unit> {

    override fun invoke() {

        owner.manager.activeDownloads.remove(owner.downloadId)
        val downloadFile = request
        val id = owner.manager.computeFileSize(downloadFile.fileName, false)
        // With -1 nothing is resubmitted; any other value becomes the new requestId, and
        // attemptCount goes up by one, e.g. 2 becomes 3.
        if (id != -1L) {
            val copy = downloadFile.copy(requestId = id, inProcess = true, attemptCount = downloadFile.attemptCount + 1)
            owner.manager.updateDownloadFile(copy, ZeroCountCallback(owner.manager, copy))
        }

    }

}
