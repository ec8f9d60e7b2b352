/*
 * Reactive storage contract for client message entities: inserts and deletes finish as
 * Completables, a full read is a one-shot Single, and the first and last messages are watched as
 * Flowable streams.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface ClientMessagesDao {

    fun insertClientMessage(clientMessage: ClientMessageEntity): Completable

    fun getAllClientMessages(): Single<List<ClientMessageEntity>>

    fun clear(): Completable

    fun observeFirstClientMessage(): Flowable<ClientMessageEntity>

    fun observeLastClientMessage(): Flowable<ClientMessageEntity>

    fun deleteClientMessageById(itemIdForResending: Int): Completable
}
