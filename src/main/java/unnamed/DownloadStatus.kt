package unnamed

/**
 * Where a chat file download stands.
 */
enum class DownloadStatus {
    LOADING, SUCCESS, FAILURE
}
