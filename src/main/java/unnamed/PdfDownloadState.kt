package unnamed

sealed class PdfDownloadState {
    object Loading : PdfDownloadState()
    object Idle : PdfDownloadState()
    /**
     * The throwable can be changed after creation and may be null.
     */
    data class Error(var throwable: Throwable? = null) : PdfDownloadState()
}
