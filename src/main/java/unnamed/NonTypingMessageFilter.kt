/*
 * RxJava Predicate that passes only chat messages whose isTyping() is false.
 */
package unnamed

import com.redmadrobot.domain.model.chat.ChatMessage
import io.reactivex.functions.Predicate

internal object NonTypingMessageFilter : Predicate<ChatMessage> {

    override fun test(message: ChatMessage): Boolean = !message.isTyping()
}
