/*
 * Scarlet WebSocket interface for a chat. Each @Send method serializes one outgoing message type
 * onto the socket, and each @Receive method exposes incoming data as a Flowable.
 */
package unnamed

import com.redmadrobot.domain.model.chat.ChatMessage
import com.redmadrobot.domain.model.chat.ClientMessage
import com.redmadrobot.domain.model.chat.ClientTypingMessage
import com.redmadrobot.domain.model.chat.FeedbackMessage
import com.redmadrobot.domain.model.chat.RestoringMessage
import com.redmadrobot.domain.model.chat.TimeOutMessage
import com.tinder.scarlet.Event
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import io.reactivex.Flowable

interface ChatSocketApi {

    @Send
    fun sendClientMessage(message: ClientMessage)

    @Receive
    fun observeMessages(): Flowable<ChatMessage>

    @Receive
    fun observeStatus(): Flowable<Event>

    @Send
    fun sendRestoring(message: RestoringMessage)

    @Send
    fun sendFeedback(message: FeedbackMessage)

    @Send
    fun sendTyping(message: ClientTypingMessage)

    @Send
    fun sendTimeOut(message: TimeOutMessage)
}
