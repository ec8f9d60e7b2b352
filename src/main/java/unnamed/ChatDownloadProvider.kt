/*
 * Builds a new ChatDownloadManager on each get() call from three inputs: the system download
 * service, the chat download file address read from the server config, and the offer repository.
 */
package unnamed

import android.app.DownloadManager
import android.content.Context
import javax.inject.Provider

/**
 *  Chat download manager provider
 *  @property module ChatDownloadModule
 *  @property contextProvider Provider<Context>
 *  @property scarletFactoryProvider Provider<ServerConfigRepository>
 *  @property chatDownloadFileDaoProvider Provider<OfferRepository>
 */
internal class ChatDownloadProvider(
    private val module: ChatDownloadModule,
    private val contextProvider: Provider<Context>,
    private val scarletFactoryProvider: Provider<ServerConfigRepository>,
    private val chatDownloadFileDaoProvider: Provider<OfferRepository>
) : Provider<ChatDownloadManager> {

    override fun get(): ChatDownloadManager {
        val context = contextProvider.get()
        val scarletFactory = scarletFactoryProvider.get()
        // Every provider is asked again on each call, so nothing is cached here.
        val chatDownloadFileDao = chatDownloadFileDaoProvider.get()
        // The cast throws if the system returns no download service for the context.
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val chatDownloadFileAddress = scarletFactory.config.chatDownloadFileAddress
        return ChatDownloadManager(manager, chatDownloadFileAddress, chatDownloadFileDao)
    }
}
