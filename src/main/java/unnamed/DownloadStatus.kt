package unnamed

/**
 * Where a chat file download stands. ChatViewModel.updateDownloadStatus reads the ordinals: FAILURE first, then SUCCESS.
 */
enum class DownloadStatus {
    FAILURE, SUCCESS, LOADING
}
