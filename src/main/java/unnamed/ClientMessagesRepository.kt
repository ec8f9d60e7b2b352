/*
 * Adapts the client message DAO and a download-file source to the selection repository contract.
 * Each override forwards to exactly one DAO call and subscribes it on the RxJava io scheduler, so
 * the storage work runs off the caller's thread no matter where the result is subscribed.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

internal class ClientMessagesRepository(
    private val clientMessagesDao: ClientMessagesDao,
    private val chatDownloadFileDao: OfferRepository)
        : SelectionRepository {

    override fun clearSelection(): Completable = clientMessagesDao.clear().subscribeOn(
        Schedulers.io())

    /**
     * Deletes the stored message whose id equals the given one.
     */
    override fun selectItem(itemIdForResending: Int): Completable =
        clientMessagesDao.deleteClientMessageById(itemIdForResending).subscribeOn(Schedulers.io())

    override fun observeSubcategories(): Single<List<DownloadFileEntity>> =
        chatDownloadFileDao.observeAll().subscribeOn(Schedulers.io())

    override fun observeCategories(): Single<List<ClientMessageEntity>> =
        clientMessagesDao.getAllClientMessages().subscribeOn(Schedulers.io())

    override fun observeSelected(): Flowable<ClientMessageEntity> =
        clientMessagesDao.observeFirstClientMessage().subscribeOn(Schedulers.io())

    override fun observeSelectionChanges(): Flowable<ClientMessageEntity> =
        clientMessagesDao.observeLastClientMessage().subscribeOn(Schedulers.io())

    /**
     * Stores the given message through the DAO's insert call.
     */
    override fun removeItem(message: ClientMessageEntity): Completable =
        clientMessagesDao.insertClientMessage(message).subscribeOn(Schedulers.io())
}
