package unnamed

import android.app.Application
import com.redmadrobot.domain.model.chat.ChatInitInfo
import com.redmadrobot.domain.model.chat.ChatMessage
import com.redmadrobot.domain.model.chat.ClientMessage
import com.redmadrobot.domain.model.chat.ClientTypingMessage
import com.redmadrobot.domain.model.chat.FeedbackMessage
import com.redmadrobot.domain.model.chat.MessagePayload
import com.redmadrobot.domain.model.chat.RestoringMessage
import com.redmadrobot.domain.model.chat.TimeOutMessage
import com.tinder.scarlet.Event as ChatStatus
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.joda.time.DateTime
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
class ChatViewModelTest {

    private val chat = InMemoryChat(RuntimeEnvironment.getApplication())
    private val context = chat.context
    private val preferences = chat.preferences

    private val inPlace = object : SchedulersProvider {
        override fun io() = Schedulers.trampoline()
        override fun main() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
    }

    /** The session settings never arrive, so the view model waits for its socket. */
    private val users = Proxy.newProxyInstance(UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)) { _, _, _ ->
        Single.never<ChatInitInfo>()
    } as UserRepository

    /** The chat server's end of the socket: keeps what the app sends. */
    private val sent = CopyOnWriteArrayList<ClientMessage>()
    private val socket = object : ChatSocketApi {
        override fun sendClientMessage(message: ClientMessage) {
            sent.add(message)
        }
        override fun observeMessages() = Flowable.never<ChatMessage>()
        override fun observeStatus() = Flowable.never<ChatStatus>()
        override fun sendRestoring(message: RestoringMessage) = Unit
        override fun sendFeedback(message: FeedbackMessage) = Unit
        override fun sendTyping(message: ClientTypingMessage) = Unit
        override fun sendTimeOut(message: TimeOutMessage) = Unit
    }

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
    fun `a message typed in the chat goes out through the socket and is shown above the chat's history`() {
        val manager = chat.chatManager().apply { chatService = socket }
        val viewModel = ChatViewModel(
            context, inPlace, ChatUseCase(manager, ChatSettingsRepository(users, preferences)),
            PushSettingsController(FeedPushStore()), ScreenResultRouter()
        )
        val earlierAnswer = MessagePayload(id = 7, createdAt = DateTime.now().minusHours(1), text = "How can I help?", chatId = "chat-1", last = true)
        manager.addChatMessage(ChatMessage(
            command = ChatMessage.ChatCommand.CHAT_INIT, success = true, chatId = "chat-1",
            messages = listOf(earlierAnswer), numOnlineOperators = 1, feedbackEnabled = false
        ))

        viewModel.sendMessage("hello")
        viewModel.onNewMessages(manager.observeSelected().blockingFirst())

        val content = viewModel.state.value as ChatViewState.ChatContentState
        val typed = content.messages.single()
        assertEquals("hello", typed.text)
        assertEquals(MessagePayload.CreatorType.CLIENT, typed.creator.type)
        assertEquals(ChatMessage.MessageStatus.SENDING, typed.status)
        assertEquals(listOf("How can I help?"), content.history.map { it.text })
        assertEquals(true, content.hasOperators)
        // Room reports the stored message on its own executor, which then sends it.
        val deadline = System.currentTimeMillis() + 5000
        while (sent.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf("hello" to "chat-1"), sent.map { it.text to it.chatId })
    }
}
