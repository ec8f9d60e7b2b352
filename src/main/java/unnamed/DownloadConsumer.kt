package unnamed

internal class DownloadConsumer<T : Any>(
    private val downloadController: ChatManager
) : ErrorConsumer<LongArray> {
    override fun accept(t: LongArray) {
        // Spread so each id is passed as a separate vararg.
        downloadController.downloadRepository.count(*t)
    }
}
