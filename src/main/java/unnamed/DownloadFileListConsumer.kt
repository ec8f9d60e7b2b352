/*
 * Takes a list of pending download entries and starts them through ChatDownloadManager until its
 * active-download limit is reached. An enqueue result of -1 is reported as an INVALID_PATH
 * failure, and that entry is removed from the DAO. Any other result starts the download with that
 * id as requestId and inProcess set.
 */
package unnamed

// Starts downloads for the received pending files while fewer than ten downloads are active.
class DownloadFileListConsumer<in T>(val presenter: ChatDownloadManager) : l46<T> {

    override fun accept(t: T) {
        (t as List<DownloadFileEntity>).let { list ->
            if (list.isNotEmpty()) {
                if (presenter.activeDownloads.size >= ChatDownloadManager.DOWNLOAD_FILE_MAXCOUNT) {
                    return@let
                }
                list.forEach {
                    // return@let leaves the whole loop, so reaching the limit or meeting an entry
                    // that is already active skips all remaining entries.
                    if (presenter.activeDownloads.size >= ChatDownloadManager.DOWNLOAD_FILE_MAXCOUNT) return@let
                    if (presenter.activeDownloads.containsKey(it.requestId)) return@let
                    val downloadId = Utils.enqueueDownload(presenter, it.fileName)
                    if (downloadId == -1L) {
                        presenter.downloadStatusSubject.d(
                            FileExportService.StatusData(
                                DownloadResult.FAILURE,
                                it.fileName,
                                FileExportService.ErrorType.INVALID_PATH
                            )
                        )
                        val disposable = presenter.chatDownloadFileDao.remove(it.fileName)
                            .q(wc6.c)
                            .n()
                        // The removal subscription is handed to the presenter's disposables.
                        presenter.addDisposable(disposable)
                    } else {
                        presenter.startFileDownload(
                            downloadFile = it.copy(requestId = downloadId, inProcess = true),
                            title = null
                        )
                    }

                }

            }
        }
    }
}
