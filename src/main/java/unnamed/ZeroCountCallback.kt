/*
 * Adds the file to the download manager only when the reported count is zero or negative.
 */
package unnamed

internal class ZeroCountCallback(
    private val target: ChatDownloadManager,
    private val item: DownloadFileEntity
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        if (count <= 0) {
            target.addDownloadFile(item)
        }
    }
}
