package unnamed

import io.reactivex.Completable
import io.reactivex.Flowable as ObservableMaybe
import io.reactivex.Single

/**
 * Every call returns an Rx type. ClientMessagesRepository subscribes each of them on the io
 * scheduler.
 */
interface ClientMessagesDao {

    fun insertClientMessage(clientMessage: ClientMessageEntity): Completable

    fun getAllClientMessages(): Single<List<ClientMessageEntity>>

    fun clear(): Completable

    fun observeFirstClientMessage(): ObservableMaybe<ClientMessageEntity>

    fun observeLastClientMessage(): ObservableMaybe<ClientMessageEntity>

    fun deleteClientMessageById(itemIdForResending: Int): Completable
}
