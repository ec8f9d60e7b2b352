/*
 * Record of one file download; only fileName has no default value.
 */
package unnamed

data class DownloadFileEntity(
    val id: Int = 0,
    val fileName: String,
    val requestId: Long = -1,
    val inProcess: Boolean = false,
    val attemptCount: Int = 0
)
