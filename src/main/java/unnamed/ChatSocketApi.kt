package unnamed

import com.redmadrobot.domain.model.chat.ChatMessage
import com.redmadrobot.domain.model.chat.ClientMessage
import com.redmadrobot.domain.model.chat.ClientTypingMessage
import com.redmadrobot.domain.model.chat.FeedbackMessage
import com.redmadrobot.domain.model.chat.RestoringMessage
import com.redmadrobot.domain.model.chat.TimeOutMessage

/**
 * Send methods return no result; messages and status arrive only through the two observe streams.
 */
interface ChatSocketApi {

    @fs5
    fun sendClientMessage(message: ClientMessage)

    @es5
    fun observeMessages(): ObservableMaybe<ChatMessage>

    @es5
    fun observeStatus(): ObservableMaybe<ChatStatus>

    @fs5
    fun sendRestoring(message: RestoringMessage)

    @fs5
    fun sendFeedback(message: FeedbackMessage)

    @fs5
    fun sendTyping(message: ClientTypingMessage)

    @fs5
    fun sendTimeOut(message: TimeOutMessage)
}
