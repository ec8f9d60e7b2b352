/*
 * Ignores the received value; each call subscribes again to observeDownloads(true) and hands the
 * subscription to addDisposable.
 */
package unnamed

class ChatDownloadSubscriber<T>(@JvmField val viewModel: ChatDownloadManager) : l46<Long> {

    override fun accept(time: Long?) {
        val returnee = viewModel.chatDownloadFileDao.observeDownloads(true)
            .u(wc6.c)
            .s(DownloadedFilesConsumer(this), x46.e)

        viewModel.addDisposable(returnee)
    }
}
