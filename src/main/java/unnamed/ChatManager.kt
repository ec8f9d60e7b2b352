/*
 * Keeps the current chat's messages as an immutable set in an AtomicReference and pushes each new
 * set through a BehaviorProcessor, so observers always start from the latest set. restoreMessage
 * builds the Scarlet socket service on the current LifecycleRegistry and starts it;
 * disposeConnection stops that registry, swaps in a fresh one and clears the subscription
 * containers. addChatMessage is the merge point: depending on the incoming command it resets the
 * set, assigns an id, marks a client message as sent or clears the operator name. A session counts
 * as valid while its stored save time is less than five minutes old.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Build

import com.redmadrobot.domain.model.chat.ChatMessage
import com.redmadrobot.domain.model.chat.ClientMessage
import com.redmadrobot.domain.model.chat.ClientTypingMessage
import com.redmadrobot.domain.model.chat.FeedbackMessage
import com.redmadrobot.domain.model.chat.MessagePayload
import com.redmadrobot.domain.model.chat.RestoringMessage
import com.redmadrobot.domain.model.chat.TimeOutMessage

import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.ShutdownReason
import com.tinder.scarlet.State
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import com.tinder.scarlet.retry.LinearBackoffStrategy
import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import org.joda.time.DateTime

/**
 * Основная логика чата.
 *
 * Первые 5 минут - сессия валидна: подключаемся к существующей, история сообщений восстанавливается.
 * В противном случае сессию очищаем, подключаемся к новой, старая история заменяется на пустую.
 */
internal class ChatManager(
        val scarletFactory: ServerConfigRepository,
        val chatAPMApi: ApiServiceProvider2,
        val clientMessagesRepository: SelectionRepository,
        val persistenceStorage: AppPreferences,
        val inMemoryStorage: InMemoryStorage,
        val downloadRepository: FileExportService) : ChatInteractor {


    /**
     * Null until restoreMessage builds it; reconnect and retry null it again, and every ?. call on
     * it then sends nothing.
     */
    var chatService: ChatSocketApi? = null
    /**
     * Read by sendClientMessage and runWhenReady; the code in this class only ever writes
     * State.Destroyed here.
     */
    var chatState: State? = null
    private var lastMessage: ChatMessage? = null
    /**
     * A var because disposeConnection replaces it after stopping it; restoreMessage binds
     * whichever registry is current when it builds the service.
     */
    var lifecycle = LifecycleRegistry(0L)
    /**
     * Always replaced as a whole set, never changed in place, and starts empty so get() has a
     * value from the first call.
     */
    val messagesRef = AtomicReference<Set<ChatMessage>>(emptySet())
    /**
     * Returned by observeSelected; late subscribers get the most recent set replayed.
     */
    val messagesProcessor = BehaviorProcessor.create<Set<ChatMessage>>()

    /**
     * Cleared, not disposed, by disposeConnection, so it can keep taking new subscriptions
     * afterwards.
     */
    val disposables = CompositeDisposable()
    /**
     * Cleared at the start of every restoreMessage, so at most one status subscription is kept
     * from these calls.
     */
    val restoreDisposables = CompositeDisposable()
    /**
     * Starts as an empty CompositeDisposable so dispose() is safe before runWhenReady has
     * scheduled anything.
     */
    var actionDisposable: Disposable = CompositeDisposable()

    var supportEnabled = true
    /**
     * A set, so attaching the same Uri twice keeps one entry; attachDocument removes and reconnect
     * empties it.
     */
    val downloadedFiles = mutableSetOf<Uri>()
    val storedMessages = mutableSetOf<ChatMessage>()
    var lastReceivedIndex = -1
    var lastSentIndex = -1

    override fun isTyping() = supportEnabled

    override fun attachImage(uri: Uri) {
        downloadedFiles.add(uri)
    }
    /**
     * Only cancels the pending runWhenReady timer; the message set is left as it is.
     */
    override fun clearChat() = actionDisposable.dispose()

    fun addChatMessage(message: ChatMessage) {
        // Kotlin's toSet keeps insertion order, so this is the login of the most recently added
        // message, or null on an empty set.
        val clientName = messagesRef.get().lastOrNull()?.creatorLogin

        // Any message not created by the client refreshes the save time, which keeps the session
        // valid for another five minutes.
        if (!message.isClientCreator()) {
            persistenceStorage.setChatIdSaveTime(DateTime.now().toString())
        }

        // Branches are tried top down: CHAT_INIT wins even without an id, and a missing id wins
        // over MESSAGE_IS_RECEIVED.
        val messageToAdd = when {
            message.command == ChatMessage.ChatCommand.CHAT_INIT -> {
                // Emptied first so the init message ends up alone in the set built below.
                clearMessages()
                clientMessagesRepository.observeCategories()
                        .map(PreviousMessageId(this, message.messageId ?: 0))
                        .subscribe(ChatMessages(this))
                        .also { disposables.add(it) }
                // обновляем id нового чата
                persistenceStorage.setChatId(message.chatId)
                // The selection and selected-file streams are wired up only when the init
                // succeeded, and run on the io scheduler.
                if (message.success) {
                    clientMessagesRepository.observeSelectionChanges()
                            .subscribeOn(Schedulers.io())
                            .subscribe(ViewStateConsumer(this))
                            .also { disposables.add(it) }
                    clientMessagesRepository.observeSelected()
                            .subscribeOn(Schedulers.io())
                            .subscribe(SendFileConsumer(this))
                            .also { disposables.add(it) }
                }
                message
            }
            // Example: with ids 3 and 7 in the set, the message gets id 8.
            message.messageId == null -> message.copy(messageId = nextMessageId())
            // An acknowledgement finds the client's copy by clientMessageId, swaps in the server
            // id, marks it SENT and stamps createdAt now; it returns null so nothing new is added.
            message.command == ChatMessage.ChatCommand.MESSAGE_IS_RECEIVED -> {
                messagesRef.get()
                        .map { m ->
                            var result = m
                            if (m.clientMessageId == message.clientMessageId) {
                                // If both clientMessageIds are null they compare equal and
                                // requireNotNull throws IllegalArgumentException.
                                clientMessagesRepository.selectItem(requireNotNull(m.clientMessageId))
                                        .subscribe()
                                        .also { disposables.add(it) }
                                result = m.copy(
                                        messageId = message.messageId,
                                        status = ChatMessage.MessageStatus.SENT,
                                        chatMessage = m.chatMessage?.copy(createdAt = DateTime.now()))
                            }
                            result
                        }
                        .let { messagesRef.set(it.toSet()) }
                null
            }
            // A message from the same login as the last one has its operator name cleared.
            message.creatorLogin == clientName -> message.clearOperatorName()
            else -> message
        }

        // A null messageToAdd is dropped by filterNotNull, so an acknowledgement leaves just the
        // set updated above. The set is published before it is stored, so an onNext subscriber
        // reading messagesRef still sees the old set.
        val newMessages = (messagesRef.get() ?: emptySet()).plus(messageToAdd).filterNotNull().toSet()
        messagesProcessor.onNext(newMessages)
        messagesRef.set(newMessages)
    }

    /* Проверяет, валидна ли сессия, меньше ли 5 минут назад она была создана или нет. */
    fun isChatSessionValid(): Boolean {
        // Any exception while reading or parsing the save time yields false. Example: saved at
        // 12:00, the check is true at 12:04 and false at 12:06.
        return try {
            DateTime.now().minusMinutes(5) <
                    DateTime.parse(persistenceStorage.preferences.getString("CHAT_ID_SAVE_TIME_KEY", null))
        } catch (e: Exception) {
            false
        }
    }

    /* Повторяет отправку, пока сообщение остаётся в статусе SENDING или соединение не установлено. */
    fun sendClientMessage(message: ClientMessage, doAfterSend: (() -> Unit)?) {
        // Each round sends, then waits 60 seconds before emitting, so a resend comes at the
        // earliest a minute after the previous one. repeatUntil stops once no SENDING copy with
        // this clientMessageId remains and the state is Connected; doAfterSend runs after every
        // round, not once.
        Observable.fromCallable { chatService?.sendClientMessage(message); Unit }
                .delay(60L, TimeUnit.SECONDS)
                .repeatUntil {
                    messagesRef.get().firstOrNull { chatMessage ->
                        val clientMessageId = chatMessage.clientMessageId
                        clientMessageId != null && message.clientMessageId == clientMessageId &&
                                chatMessage.status == ChatMessage.MessageStatus.SENDING
                    } == null && chatState is State.Connected
                }
                .subscribe(ActionConsumer(doAfterSend))
                .also { disposables.add(it) }
    }

    override fun downloadFile(fileName: String) {
        downloadRepository.computeFileSize(fileName, true)
    }

    /**
     * getChatId reads this key back; a null text removes the key, so getChatId then returns null.
     */
    override fun sendText(text: String?) {
        persistenceStorage.preferences.edit().apply {
            putString("CHAT_LAST_MESSAGE", text)
            apply()
        }
    }

    override fun observeChats() = clientMessagesRepository.observeSubcategories()

    override fun reconnect() {
        // Runs first so the subscription added at the end is not cleared along with the old ones.
        disposeConnection()
        persistenceStorage.apply {
            // With id and token gone, hasMore returns true and the next sendMessageAsync opens a
            // new session.
            setChatId(null)
            setChatSessionToken(null)
        }
        chatService = null
        downloadedFiles.clear()
        clearMessages()
        clientMessagesRepository.clearSelection()
                .subscribeOn(Schedulers.io())
                .subscribe()
        clientMessagesRepository.observeSubcategories()
                .map(DownloadIdsMapper)
                .subscribe(DownloadConsumer(this))
                .also { disposables.add(it) }
    }

    override fun observeState() = downloadRepository.observeStatus()


    override fun init(context: Context) {
        downloadRepository.init(context)
    }

    override fun retry() {
        if (chatService != null) {
            // The filtered set is stored but not published, so observers see it only with the next
            // published set.
            messagesRef.set(messagesRef.get()
                    .filter { !it.isEndMessage() }
                    .toSet()
            )
            disposeConnection()
            persistenceStorage.setChatId(null)
            persistenceStorage.setChatSessionToken(null)
            chatService = null
        }
    }

    override fun sendMessageAsync(chatJwt: String,
                                  deviceManufacturer: String,
                                  deviceModel: String): Completable =
            if (hasMore()) {
                // The clearSelection call runs as soon as sendMessageAsync is invoked, not when
                // the returned Completable is subscribed.
                if (supportEnabled) {
                    clientMessagesRepository.clearSelection()
                            .subscribeOn(Schedulers.io())
                            .subscribe()
                }
                chatAPMApi.api.setSession(
                        chatJwt,
                        Build.VERSION.RELEASE.replace(".", "tochka"),
                        deviceManufacturer,
                        deviceModel)
            } else Completable.fromCallable {
                // This branch is reached only when hasMore is false, which means the token was
                // non-null when hasMore checked it.
                inMemoryStorage.put("CHAT_SESSION_JWT_KEY",
                        requireNotNull(persistenceStorage.chatSessionToken))
            }


    override fun sendFile(userName: String, rating: Int, comment: String) {
        val message = FeedbackMessage(
                original = scarletFactory.serverUrl.chatClientUrl,
                clientName = userName,
                rate = rating,
                comment = comment)
        chatService?.sendFeedback(message)
        // The connection is torn down right after the feedback is handed to the service.
        disposeConnection()
    }

    override fun restoreMessage(restoringMessage: RestoringMessage): Completable = Completable.fromCallable {
        clearMessages()
        // True when the session has expired; in that case no init message is passed to the status
        // consumer.
        val chatRestored = isChatSessionValid().not()
        // Copies the JWT cached in memory by sendMessageAsync into persistent storage.
        persistenceStorage.setChatSessionToken(inMemoryStorage.get("CHAT_SESSION_JWT_KEY"))

        val okHttpClient = scarletFactory.clientFactory.createPlayer(scarletFactory.serverUrl)
        chatService = Scarlet.Builder()
                .webSocketFactory(okHttpClient.newWebSocketFactory(scarletFactory.serverUrl.chatAddress))
                .lifecycle(lifecycle)
                .addMessageAdapterFactory(ChatMessageAdapter.Factory(scarletFactory.moshiFactory.moshi()))
                .addStreamAdapterFactory(RxJava2StreamAdapterFactory())
                .backoffStrategy(LinearBackoffStrategy(15000L))
                .build()
                .create(ChatSocketApi::class.java)
        // Starting the lifecycle is what lets Scarlet open the socket.
        lifecycle.onNext(Lifecycle.State.Started)
        val initMessage = restoringMessage.takeUnless { chatRestored }
        restoreDisposables.clear()
        chatService
                ?.observeStatus()
                ?.subscribe(RestoringMessageConsumer(this, initMessage))
                ?.also { restoreDisposables.add(it) }
    }

    override fun getChatId(): String? = persistenceStorage.preferences.getString("CHAT_LAST_MESSAGE", null)
    override fun getMessages(): List<ChatMessage> = storedMessages.toList()
    override fun getLastMessage() = lastMessage

    /**
     * Late subscribers get the current set replayed at once.
     */
    override fun observeSelected(): Flowable<Set<ChatMessage>> = messagesProcessor
    override fun deleteMessage(message: ChatMessage) {
        lastMessage = message
    }

    /**
     * True when the session has expired or no token is stored; sendMessageAsync uses it to choose
     * its branch.
     */
    override fun hasMore() = !isChatSessionValid() || persistenceStorage.chatSessionToken == null

    override fun runWhenReady(action: () -> Unit) {
        // Connected or connecting: any pending timer is replaced and the action runs five minutes
        // later, followed by clearing the messages. Otherwise the messages are cleared at once and
        // the action never runs.
        if (chatState is State.Connected || chatState is State.Connecting) {
            actionDisposable.dispose()
            actionDisposable = Observable.timer(5, TimeUnit.MINUTES)
                    .subscribe(object : Consumer<Long> {
                        override fun accept(t: Long) {
                            action.invoke()
                            clearMessages()
                        }
                    })
        } else clearMessages()
    }

    override fun disposeConnection() {
        lastReceivedIndex = -1
        lastSentIndex = -1
        chatState = State.Destroyed
        // The old registry is stopped gracefully before it is replaced, so the next restoreMessage
        // starts a fresh one.
        lifecycle.onNext(Lifecycle.State.Stopped.WithReason(ShutdownReason.GRACEFUL))
        lifecycle = LifecycleRegistry(0L)
        disposables.clear()
        restoreDisposables.clear()
        actionDisposable.dispose()
    }

    override fun setTyping(on: Boolean) {
        supportEnabled = on
    }

    override fun attachDocument(uri: Uri) {
        downloadedFiles.remove(uri)
    }

    override fun observeNewMessage(): Flowable<ChatMessage> {
        // Bound to the service present at call time; a service rebuilt later is not seen by this
        // Flowable.
        val messages = chatService?.observeMessages() ?: return Flowable.empty()
        // Keeps only messages whose isTyping() returns true.
        return messages.filter(TypingPredicate.instance)
    }

    override fun sendReaction(text: String) {
        chatService?.sendTyping(ClientTypingMessage(text))
    }

    override fun sendLocation(text: String, userName: String, location: String?) {
        val now = DateTime.now()
        var message = text
        // В найденных чувствительных данных остаются только цифры, все кроме первых шести и последних четырёх заменяются на X
        for (pattern in Patterns.sensitiveData) {
            // Matching runs on the original text while replacements pile up in message, and
            // replace swaps every occurrence of the matched value.
            Regex(pattern).findAll(text).forEach { match ->
                val masked = match.value
                        .filter { it.isDigit() }
                        .replace(Regex("(?<!^.{0,5}).(?=.{4})"), "X")
                message = message.replace(match.value, masked)
            }
        }

        val item = ClientMessageEntity(
                nextMessageId(),
                location,
                message,
                now,
                ChatMessage.ChatCommand.CHAT_MESSAGE,
                userName,
                MessagePayload.CreatorType.CLIENT)

        // The client login is attached only when location is null or blank.
        addChatMessage(item.toChatMessage(if (location.isNullOrBlank()) persistenceStorage.clientLogin else null))
        clientMessagesRepository.removeItem(item)
                .subscribe()
                .also { disposables.add(it) }
    }
    override val agent: State? get() = chatState
    override val attachments: List<Uri> get() = downloadedFiles.toList()

    override fun editMessage(userName: String, text: String) {
        // Set before the login check, so with no stored login the state is Destroyed but the
        // connection is not torn down.
        chatState = State.Destroyed
        persistenceStorage.clientLogin ?: return
        val message = TimeOutMessage(
                clientName = requireNotNull(persistenceStorage.clientLogin),
                text = text,
                currentChatId = userName
                )
        chatService?.sendTimeOut(message)
        // Refreshing the save time keeps the session valid for five more minutes after the timeout
        // is sent.
        persistenceStorage.setChatIdSaveTime(DateTime.now().toString())
        disposeConnection()
    }
    fun clearMessages() {
        messagesRef.set(emptySet())
        // Observers also get the empty set, not just the stored reference.
        messagesProcessor.onNext(emptySet())
    }

    fun nextMessageId(): Int {
        // Each message counts as max(messageId ?: 1, clientMessageId ?: 1), and the result is the
        // largest of these plus one. Example: (5, null) and (null, 9) give 10. An empty set gives
        // 1, and a set whose ids are all null gives 2.
        return messagesRef.get()
                .fold(null as Int?) { messageId, chatMessage ->
                    val maxId = maxOf(chatMessage.messageId ?: 1,
                            chatMessage.clientMessageId ?: 1)
                    messageId?.run { maxOf(messageId, maxId) } ?: maxId
                }
                ?.plus(1)
                ?: 1
    }

    private class TypingPredicate private constructor() : Predicate<ChatMessage> {
        override fun test(chatMessage: ChatMessage) = chatMessage.isTyping()

        companion object {
            // The private constructor makes this instance the only one.
            val instance = TypingPredicate()
        }
    }

    /**
     * Ignores the emitted value; a null action makes it a no-op.
     */
    private class ActionConsumer<T>(val action: (() -> Unit)?) : Consumer<T> {
        override fun accept(t: T) {
            action?.invoke()
        }
    }

    companion object
}
