/*
 * Defines the contract for a chat session. It is set up with a Context, exposes connection state,
 * incoming messages and the selected messages as Flowable streams, and offers calls to send, edit,
 * delete, restore and attach content. It also answers synchronous queries about typing, messages,
 * the chat id and the agent state.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.redmadrobot.domain.model.chat.ChatMessage
import com.redmadrobot.domain.model.chat.RestoringMessage
import com.tinder.scarlet.State
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface ChatInteractor {

    fun init(context: Context)

    fun observeState(): Flowable<FileExportService.StatusData>

    fun observeNewMessage(): Flowable<ChatMessage>

    fun reconnect()

    fun retry()

    fun observeSelected(): Flowable<Set<ChatMessage>>

    /**
     * observeChats returns a Single, so it gives one list instead of a stream like the Flowable
     * observers above.
     */
    fun observeChats(): Single<List<DownloadFileEntity>>

    fun sendMessageAsync(text: String, localCreationDate: String, id: String): Completable

    fun sendText(text: String?)

    fun attachDocument(uri: Uri)

    fun attachImage(uri: Uri)

    fun sendLocation(latitude: String, longitude: String, agentId: String?)

    fun downloadFile(messageId: String)

    fun restoreMessage(message: RestoringMessage): Completable

    fun sendReaction(reaction: String)

    fun sendFile(id: String, messageId: Int, localCreationDate: String)

    fun deleteMessage(message: ChatMessage)

    fun editMessage(message: String, messageId: String)

    fun setTyping(isTyping: Boolean)

    fun clearChat()

    fun disposeConnection()

    fun hasMore(): Boolean

    val attachments: List<Uri>

    fun isTyping(): Boolean

    fun getLastMessage(): ChatMessage?

    fun getMessages(): List<ChatMessage>

    val agent: State?

    fun getChatId(): String?

    fun runWhenReady(function: () -> Unit)
}
