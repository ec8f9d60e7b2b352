/*
 * Tests ChatManager over an in-memory chat. A sent text is masked, stored as a client message and
 * shown as SENDING. A server receipt carrying the stored message's id then turns it SENT with the
 * server's id and removes the stored copy. The io scheduler is swapped for trampoline, so each
 * database call finishes on the calling thread before it returns, and the database is closed after
 * each test.
 */
package unnamed

import android.app.Application
import com.redmadrobot.domain.model.chat.ChatMessage
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatManagerTest {

    private val chat = InMemoryChat(RuntimeEnvironment.getApplication())
    private val clientMessages = chat.clientMessages

    @Before
    fun runRxInPlace() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        chat.database.close()
    }

    @Test
    fun `a sent message is masked, kept until the server confirms it, then marked sent`() {
        val manager = chat.chatManager()

        // "4276 1234 5678 9012" loses its spaces and keeps its first six and last four digits,
        // with the six between replaced by X: "427612XXXXXX9012". The token passed here becomes
        // the stored message's clientName.
        manager.sendLocation("my card 4276 1234 5678 9012", "chat-token", null)

        val shown = manager.observeSelected().blockingFirst().single()
        assertEquals("my card 427612XXXXXX9012", shown.chatMessage?.text)
        assertEquals(ChatMessage.MessageStatus.SENDING, shown.status)
        val stored = clientMessages.getAllClientMessages().blockingGet().single()
        assertEquals("my card 427612XXXXXX9012", stored.text)
        assertEquals("chat-token", stored.clientName)

        // The receipt finds the stored message through clientMessageId, and messageId 100 becomes
        // the shown message's id.
        manager.addChatMessage(ChatMessage(
            messageId = 100,
            clientMessageId = stored.id,
            command = ChatMessage.ChatCommand.MESSAGE_IS_RECEIVED,
            success = true
        ))

        val confirmed = manager.observeSelected().blockingFirst().single()
        assertEquals(100, confirmed.messageId)
        assertEquals(ChatMessage.MessageStatus.SENT, confirmed.status)
        assertEquals(emptyList<ClientMessageEntity>(), clientMessages.getAllClientMessages().blockingGet())
    }
}
