package unnamed

/**
 * What the PDF screen shows: the download in progress, the rendered document, or the failure.
 */
sealed class PdfDownloadState {
    object Loading : PdfDownloadState()

    object Loaded : PdfDownloadState()

    class Error(val error: Throwable) : PdfDownloadState()
}
