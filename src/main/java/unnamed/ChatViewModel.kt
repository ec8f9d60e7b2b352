/*
 * Drives a chat screen: it opens a session through the chat repository, turns each set of chat
 * messages it receives into a screen state, and publishes that state, the attachment input and
 * one-shot events through LiveData. On construction it starts a session, watches connectivity,
 * re-adds attachments held by the repository, listens for chat push parameters and observes
 * repository state. Network changes go to setLoading, which reopens the session or drops the
 * connection. Message sets from observeSelected go to onNewMessages, which maps them through
 * applySchedulers and hands the result to ChatContentConsumer. currentState mirrors the last
 * emitted state, and mapping reads it to carry history, the feedback flag and the operator flag
 * across updates.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.chat.ChatMessage
import com.redmadrobot.domain.model.chat.MessagePayload
import com.redmadrobot.domain.model.chat.RestoringMessage
import com.redmadrobot.domain.model.push.FeedPushParams
import com.redmadrobot.domain.model.push.PushPayload
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.tinder.scarlet.State
import java.io.File
import java.util.UUID
import java.util.regex.Pattern
import javax.inject.Inject
import kotlin.math.ceil

/**
 * Обрабатывает жизненный цикл чат-сессии.
 */
class ChatViewModel(
    val context: Context,
    val schedulersProvider: SchedulersProvider,
    val chatUseCase: ChatUseCase,
    val deepLinkUseCase: PushSettingsController,
    val rootRouter: ScreenResultRouter
) : BaseScreenViewModel() {
    /**
     * Written only by setState, which also updates currentState, so the LiveData value and
     * currentState stay equal.
     */
    val mutableState = MutableLiveData<ChatViewState>()
    val state: LiveData<ChatViewState>
        get() = mutableState

    /**
     * Carries the attachment input state; uploadFile emits it after adding an accepted file to
     * attachments.
     */
    val mutableEvents2 = MutableLiveData<ChatInputState>()
    val events2: LiveData<ChatInputState>
        get() = mutableEvents2

    /**
     * Starts as the loading state. mapToMessages, closeFinishedChat and removeFailedMessages read
     * it to reuse values from the previous content state.
     */
    var currentState: ChatViewState = ChatViewState.ChatLoadingState
    var attachments: ChatInputState = ChatInputState()
    /**
     * Holds only the two stream subscriptions made by openChatSession, so they can be cleared on
     * reconnect without touching subscriptions registered only through addDisposable.
     */
    val disposables = CompositeDisposable()
    /**
     * Names of files whose transfer is in progress. mapToMessageRow marks a message whose text is
     * in this set as LOADING, and updateDownloadStatus removes a name once its status is anything
     * other than LOADING.
     */
    val uploadingFileNames: MutableSet<String> = mutableSetOf()
    /**
     * Becomes true only after a successful CHAT_INIT has been mapped. sendMessage reopens the
     * session while it is false.
     */
    var chatInitialized: Boolean = false
    /**
     * Set when an end message is shown with feedback enabled; the next sendMessage first calls
     * closeFinishedChat, which clears it.
     */
    var hasEndMessage: Boolean = false
    /**
     * Set whenever an item is inserted after a delay, and nothing here resets it, so every later
     * mapping also removes the operator status item from the list.
     */
    var isGreetingDelayed: Boolean = false
    /**
     * Set only by dispatchNetworkState, as the opposite of its argument.
     */
    var isOffline: Boolean = false
    var timeoutDisposable: Disposable? = null

    init {
        // Runs before any subscription below, so the loading state is emitted before connectivity
        // or repository updates arrive.
        openChatSession()

        val connManager =
            context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // The first value counts as connected only when the active network has cellular or Wi-Fi
        // transport; a missing service, active network or capabilities object gives false.
        val isConnected = connManager?.getNetworkCapabilities(connManager.activeNetwork)
            ?.run { hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || hasTransport(NetworkCapabilities.TRANSPORT_WIFI) } ?: false
        // startWith makes this snapshot the first value setLoading receives, ahead of any change
        // reported by ConnectivityObservable.
        disposable = Observable.create(ConnectivityObservable<Boolean>(context))
            .startWith(isConnected)
            .share()
            .schedulersIoToMainFlowable(schedulersProvider)
            .subscribe { setLoading(it) }

        // Each attachment the repository already holds goes back through uploadFile, so it is
        // checked again for type and size and re-added to the input state.
        chatUseCase.chatRepository.attachments.forEach { uploadFile(it) }

        addDisposable(
            deepLinkUseCase.getPushParamsFlow().schedulersIoToMainFlowable(schedulersProvider)
                .subscribe { handlePushData(it) }
        )

        // The repository is initialised with the context before its state stream is subscribed.
        chatUseCase.chatRepository.init(context)
        addDisposable(
            chatUseCase.chatRepository.observeState().applySchedulers(schedulersProvider)
                .subscribe(StatusDataConsumer<Any>(this))
        )
    }

    /**
     * Реагирует на изменение состояния сети
     */
    override fun setLoading(isLoading: Boolean) {
        // A null loading value counts as true, so a first call with true returns at once and a
        // first call with false goes on. Equal values always return early, so only transitions
        // act.
        if (isLoading == (loading.value ?: true)) return
        if (!isLoading) {
            // On a lost connection an error event is sent and dispatchNetworkState(false) turns
            // input off before the session is handled.
            mutableEvents.emit(ChatEvent.ConnectionError)
            dispatchNetworkState(false)
        }
        // Offline while the repository reports typing: the empty state is shown and
        // disposablesHolder is cleared. Connection regained: the session is reopened. Otherwise,
        // offline: the chat is marked uninitialised and the connection is disposed.
        if (chatUseCase.chatRepository.isTyping() && !isLoading) {
            setState(ChatViewState.ChatEmptyState)
            disposablesHolder.clear()
        } else if (isLoading) openChatSession()
        else {
            chatInitialized = false
            chatUseCase.chatRepository.disposeConnection()
        }
    }

    /**
     * Обрабатывает данные пуш-уведомления чата
     */
    fun handlePushData(params: FeedPushParams) {
        // Only chat pushes act. Their uri, when present, is attached as a file, and the saved
        // params are replaced with a default-constructed FeedPushParams.
        if (params.isChatPush) {
            val data = params.payload as? PushPayload.Data
            data?.uri?.let { uploadFile(it) }
            deepLinkUseCase.savePushParams(FeedPushParams())
        }
    }

    /**
     * Проверяет, что расширение файла поддерживается чатом
     */
    fun isSupportedFile(fileName: CharSequence): Boolean =
        FILE_EXTENSION_REGEX.containsMatchIn(fileName)

    /**
     * Собирает состояние списка сообщений из событий чата
     *
     * @param messages события, полученные от чата
     * @return состояние экрана с сообщениями
     */
    fun mapToMessages(messages: Set<ChatMessage>): ChatViewState.ChatContentState {
        // The set must contain a CHAT_INIT message. Without one this throws, which fails the
        // Single built in onNewMessages.
        val initMessage = messages.firstOrNull { it.command == ChatMessage.ChatCommand.CHAT_INIT }
            ?: throw IllegalArgumentException("Has not command CHAT_INIT")
        // A failed init restarts and reopens the session before throwing, so reconnection starts
        // even though this mapping produces no state.
        if (!initMessage.success) {
            restartChat()
            openChatSession()
            throw IllegalArgumentException("InitMessage is not success")
        }
        chatInitialized = true

        val previousHistory = (currentState as? ChatViewState.ChatContentState)?.history
        val payloads = initMessage.messages
            ?.filter { it.creator != MessagePayload.CreatorType.SYSTEM }
            ?: emptyList()
        // The previous history is reused only when its size equals the count of non-system
        // payloads. For example, 3 old rows against 4 payloads rebuilds the history: every row
        // marked SENT, in reversed order.
        val history = previousHistory?.takeIf { it.size == payloads.size }
            ?: payloads.map { mapToMessageRow(null, ChatMessage.MessageStatus.SENT, it) }.reversed()

        // Read from the previous content state, not from this init message, so the first mapping
        // after loading treats feedback as disabled.
        val isFeedbackEnabled = (currentState as? ChatViewState.ChatContentState)?.isFeedbackEnabled == true
        val items = ArrayList<MessageItem>()
        var operatorStatus: ChatMessage? = null
        for (message in messages) {
            val item: MessageItem? = when {
                // An end message gets id Int.MAX_VALUE so that closeFinishedChat can filter it
                // out. When chatMessage is null, requireNotNull throws and a copy of endMarker is
                // shown instead.
                message.isEndMessage() && isFeedbackEnabled -> {
                    hasEndMessage = true
                    try {
                        // Сообщение о завершении чата получает фиксированный id
                        mapToMessageRow(Int.MAX_VALUE, message.status, requireNotNull(message.chatMessage)).copy(id = Int.MAX_VALUE)
                    } catch (e: Exception) {
                        MessageItem.endMarker.copy()
                    }
                }
                // Without feedback, an end message restarts the chat and is not shown.
                message.isEndMessage() && !isFeedbackEnabled -> {
                    restartChat()
                    null
                }
                message.isMessage() ->
                    mapToMessageRow(message.messageId, message.status, requireNotNull(message.chatMessage))
                // Status messages are shown as text. If the set holds several, operatorStatus
                // keeps the last one iterated.
                message.isOperatorStatusMessage() -> {
                    val statusItem = createTextMessage(message, message.message)
                    operatorStatus = message
                    statusItem
                }
                else -> null
            }
            if (item != null) {
                items.add(item)
            }
        }

        var sortedItems: List<MessageItem> = items.sortedWith(MessageTimeComparator())
        // A null or blank greetingMsg yields no greeting item.
        val greeting = if (!initMessage.greetingMsg.isNullOrBlank()) {
            createTextMessage(initMessage, initMessage.greetingMsg)
        } else {
            null
        }
        // While the repository reports typing, the greeting is kept out of the list and posted on
        // the main looper after delayGreetingMsg milliseconds (0 when null). Otherwise it is put
        // ahead of the sorted items before the list is reversed.
        if (chatUseCase.chatRepository.isTyping() && greeting != null) {
            val delay = initMessage.delayGreetingMsg?.toLong() ?: 0L
            isGreetingDelayed = true
            Handler(Looper.getMainLooper()).postDelayed(InsertSortedItemRunnable(this, greeting), delay)
        } else {
            sortedItems = (if (greeting != null) listOf(greeting) else emptyList()) + sortedItems
        }
        // Reversing turns the comparator order around, so the greeting, when present, ends up
        // last.
        val resultItems = sortedItems.reversed().toMutableList()

        val statusMessage = operatorStatus
        val isOperatorFree = statusMessage?.command == ChatMessage.ChatCommand.FREE_OPERATOR
        // True when init reports online operators or the status is FREE_OPERATOR. Otherwise the
        // previous content state's value is kept, and false is used when there is no content state
        // yet.
        val hasOperators = if (!initMessage.hasOnlineOperators() && !isOperatorFree) {
            (currentState as? ChatViewState.ChatContentState)?.hasOperators == true
        } else {
            true
        }

        if (statusMessage != null) {
            // A FREE_OPERATOR status that differs from the repository's last message is taken out
            // of the list and inserted again after its own delay. remove finds it by equality with
            // a freshly built item.
            if (isOperatorFree && !statusMessage.isSameAs(chatUseCase.chatRepository.getLastMessage())) {
                val statusItem = createTextMessage(statusMessage, statusMessage.message)
                resultItems.remove(statusItem)
                val delay = statusMessage.delay?.toLong() ?: 0L
                isGreetingDelayed = true
                Handler(Looper.getMainLooper()).postDelayed(InsertSortedItemRunnable(this, statusItem), delay)
            }
            // With no operators, or once any insertion has been delayed, the status item is
            // removed from the list that is returned.
            if (!hasOperators || isGreetingDelayed) {
                val statusItem = createTextMessage(statusMessage, statusMessage.message)
                resultItems.remove(statusItem)
            }
            // Whichever branch ran, the status message is deleted from the repository.
            chatUseCase.chatRepository.deleteMessage(statusMessage)
        }
        // Typing is reset on every mapping, so a later mapping does not delay the greeting again.
        chatUseCase.chatRepository.setTyping(false)

        return ChatViewState.ChatContentState(
            hasOperators = hasOperators,
            isFeedbackEnabled = initMessage.feedbackEnabled ?: false,
            history = history,
            messages = resultItems
        )
    }

    /**
     * Преобразует новые события чата в состояние экрана
     */
    fun onNewMessages(messages: Set<ChatMessage>) {
        // Mapping runs inside fromCallable, so an exception thrown by mapToMessages reaches
        // ChatContentConsumer as an error and not as a crash in this call.
        addDisposable(
            Single.fromCallable { mapToMessages(messages) }
                .applySchedulers(schedulersProvider)
                .subscribe(ChatContentConsumer<Any>(this))
        )
    }

    /**
     * Завершает чат по таймауту
     */
    fun onChatEndByTimeout() {
        // Marks the chat uninitialised, then edits the message using the chat token, or an empty
        // string when there is none.
        chatInitialized = false
        val text = context.getString(2131886447)
        val token = chatUseCase.settingsRepository.getChatToken()
        chatUseCase.chatRepository.editMessage(token ?: "", text)
    }

    /**
     * Обновляет статус загрузки файла в списке сообщений
     *
     * @param progress состояние загрузки файла
     * @param messages текущий список сообщений
     * @return обновлённый список сообщений
     */
    fun updateDownloadStatus(progress: FileExportService.StatusData, messages: List<MessageItem>): List<MessageItem> {
        val items = messages.toMutableList()
        // Any status other than LOADING ends tracking of the file name, even for branches that
        // leave the list as it is.
        if (progress.status != DownloadStatus.LOADING) {
            uploadingFileNames.remove(progress.fileName)
        }
        // Branches on enum ordinals rather than constants, so reordering DownloadStatus or the failure
        // reason enum changes behaviour. Status ordinals 0 and 1 mark the item with
        // progress.status; failure reason 0 and 1 only raise an event and leave the list
        // unchanged.
        when (progress.status.ordinal) {
            0 -> {
                when (progress.errorType?.ordinal) {
                    0 -> {
                        mutableEvents.emit(ChatEvent.DownloadError)
                        return items
                    }
                    1 -> {
                        mutableEvents.emit(ChatEvent.DownloadError)
                        return items
                    }
                }
                // Reached for status ordinal 0 when the failure reason is null or an ordinal other
                // than 0 or 1.
                markFileAsFailure(items, progress.fileName, progress.status)
            }
            1 -> markFileAsFailure(items, progress.fileName, progress.status)
        }
        return items
    }

    /**
     * Прикрепляет файл к сообщению, если он подходит по типу и размеру
     *
     * @param uri ссылка на файл
     */
    fun uploadFile(uri: Uri) {
        addDisposable(
            Single.fromCallable {
                // The query selects by document id, the text after the last colon of the last path
                // segment; for example "image:42" gives "42". A segment with no colon is used
                // whole.
                val projection = arrayOf("_id", "_display_name", "_size")
                val documentId = uri.lastPathSegment?.split(":")?.lastOrNull()
                val fileInfo = documentId?.let { id ->
                    context.contentResolver
                        .query(uri, projection, "_id = ?", arrayOf(id), "_id DESC")
                        ?.use { cursor ->
                            val nameIndex = cursor.getColumnIndexOrThrow("_display_name")
                            val sizeIndex = cursor.getColumnIndexOrThrow("_size")
                            // Only the first row is read.
                            if (cursor.moveToNext()) {
                                val name: String = cursor.getString(nameIndex)
                                val sizeText: String? = cursor.getString(sizeIndex)
                                val size: Number = sizeText?.toLongOrNull() ?: 0
                                // Bytes are rounded up to whole megabytes, e.g. 1,500,000 bytes is
                                // 1.43 MB, which becomes 2. A missing or unparsable size counts as 0.
                                FileInfo(name, ceil(size.toFloat() / 1024f / 1024f).toInt())
                            } else {
                                null
                            }
                        }
                }
                // No document id, a null cursor or an empty result throws, so the success handler
                // below does not run.
                fileInfo ?: throw IllegalArgumentException("File from uri hasn't name")
            }
                .applySchedulers(schedulersProvider)
                .subscribe { fileInfo ->
                    if (!isSupportedFile(fileInfo.name)) {
                        mutableEvents.emit(ChatEvent.AttachmentError)
                    } else if (fileInfo.sizeInMb > MAX_FILE_SIZE_MB) {
                        mutableEvents.emit(ChatEvent.AttachmentError)
                    } else {
                        // The map is rebuilt in insertion order. The same uri again keeps its
                        // position and only gets the new name.
                        val files = LinkedHashMap<Uri, String>()
                        files.putAll(attachments.files)
                        files[uri] = fileInfo.name
                        chatUseCase.chatRepository.attachImage(uri)
                        attachments = attachments.copy(files = files)
                        mutableEvents2.emit(attachments)
                    }
                }
        )
    }

    /**
     * Убирает сообщение о завершении чата и закрывает сессию
     */
    fun closeFinishedChat() {
        // The end item is removed and ChatClosed is sent only when content is shown; the restart
        // runs in every case.
        hasEndMessage = false
        val content = currentState as? ChatViewState.ChatContentState
        if (content != null) {
            val messages = content.messages.filter { it.messageId != Int.MAX_VALUE.toString() }
            setState(content.copy(messages = messages))
            mutableEvents.emit(ChatEvent.ChatClosed)
        }
        restartChat()
    }

    /**
     * Создаёт сессию списка сообщений и подключается к сервису, если можно
     */
    fun openChatSession() {
        // Loading is shown only when no content exists yet, so a reconnect keeps the visible
        // messages.
        if (currentState !is ChatViewState.ChatContentState) {
            setState(ChatViewState.ChatLoadingState)
        }
        val restoringMessage = context.getString(2131886445)
        val repository = chatUseCase.chatRepository
        // With the agent already connected, the chat is only cleared. Otherwise a token comes from
        // settings when hasMore is true (an empty string when false), ChatSettingsConnector
        // connects with it, UploadRetryHandler controls retries, and a restoring message is then
        // sent under the stored token.
        val connection = if (repository.agent is State.Connected) {
            repository.clearChat()
            Completable.complete()
        } else {
            (if (repository.hasMore()) {
                chatUseCase.settingsRepository.getSettings().map(ChatTokenMapper)
            } else {
                Single.just("")
            })
                .flatMapCompletable(ChatSettingsConnector(chatUseCase))
                .retryWhen(UploadRetryHandler)
                .andThen(
                    repository.restoreMessage(
                        RestoringMessage(
                            text = restoringMessage,
                            clientName = chatUseCase.settingsRepository.getChatToken() ?: ""
                        )
                    )
                )
        }
        // When the connection completes, each new stream subscription is registered twice: in the
        // view model's holder and in disposables, which is cleared on the next completion.
        addDisposable(
            connection.applySchedulers(schedulersProvider)
                .subscribe {
                    // Drops the previous message and event streams, so calling this again does
                    // not deliver messages or events twice.
                    disposables.clear()
                    val messagesDisposable = chatUseCase.chatRepository.observeSelected()
                        .applySchedulers(schedulersProvider)
                        .subscribe { messages -> onNewMessages(messages) }
                    addDisposable(messagesDisposable)
                    disposables.add(messagesDisposable)
                    val eventsDisposable = chatUseCase.chatRepository.observeNewMessage()
                        .applySchedulers(schedulersProvider)
                        .subscribe(ChatEventConsumer(this))
                    addDisposable(eventsDisposable)
                    disposables.add(eventsDisposable)
                }
        )
    }

    /**
     * Ликвидирует сессию сообщений
     */
    fun restartChat(): Nothing? {
        // Marks the chat uninitialised, asks the repository to reconnect and always returns null.
        chatInitialized = false
        chatUseCase.chatRepository.reconnect()
        return null
    }

    /**
     * Преобразует сущность сообщения в сущность текстового сообщения чата
     *
     * @param message сущность сообщения
     * @param name текст сообщения
     * @return сущность сообщения, готовая для отображения на экране
     */
    fun createTextMessage(message: ChatMessage, name: String?): MessageItem =
        MessageItem(
            message.messageId ?: UUID.randomUUID().leastSignificantBits.toInt(),
            name,
            message.createdAt,
            MessageCreator.DEFAULT,
            message.status,
            MessagePayload.MessageType.MESSAGE,
            false,
            false
        )

    /**
     * Преобразует сущность сообщения в сущность сообщения, которое может содержать информацию о файле
     *
     * @param clientMessageId локальный id сообщения
     * @param status статус доставки сообщения
     * @param payload параметры сообщения
     * @return сущность сообщения, готовая для отображения на экране
     */
    fun mapToMessageRow(clientMessageId: Int?, status: ChatMessage.MessageStatus, payload: MessagePayload): MessageItem {
        val fileName = payload.text.orEmpty()
        val chatId = payload.chatId
        // A payload counts as a file only when its text matches one of the listed extensions and
        // also contains its chatId; for example "scan.pdf" with chatId "7" is not a file.
        val matcher = Pattern
            .compile("([\\w_\\\\\\-\\(\\):])+.(jpg|jpeg|gif|bmp|png|pdf|doc|docx|txt|xls|xlsx|rtf)")
            .matcher(fileName)
        var hasFile = matcher.find()
        hasFile = hasFile && fileName.contains(chatId)

        // Checks run in order: a pending SENDING copy in the repository means FAILURE; an operator
        // file already present in public Downloads means SUCCESS; a client file with status SENT
        // means SUCCESS; a name in uploadingFileNames means LOADING; any other case gives no
        // status.
        val fileStatus: DownloadStatus? = run {
            if (hasFile && chatUseCase.chatRepository.getMessages()
                    .any {
                        it.clientMessageId == clientMessageId &&
                                it.chatMessage?.chatId == payload.chatId &&
                                status == ChatMessage.MessageStatus.SENDING
                    }
            ) {
                DownloadStatus.FAILURE
            } else when {
                !hasFile -> null

                payload.creator == MessagePayload.CreatorType.OPERATOR
                        && payload.text?.let {
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), it).exists()
                } == true -> DownloadStatus.SUCCESS

                payload.creator == MessagePayload.CreatorType.CLIENT
                        && status == ChatMessage.MessageStatus.SENT -> DownloadStatus.SUCCESS

                payload.text in uploadingFileNames -> DownloadStatus.LOADING

                else -> null
            }
        }

        // The id comes from payload.id, then clientMessageId, then a random value.
        return MessageItem(
            payload.id ?: clientMessageId ?: UUID.randomUUID().leastSignificantBits.toInt(),
            payload.text,
            payload.createdAt,
            MessageCreator(payload.operatorName.orEmpty(), payload.creator),
            status,
            payload.type,
            payload.last,
            hasFile,
            fileStatus
        )
    }

    /**
     * Создаёт запрос на разрыв связи чата с сервером
     */
    fun endGate() {
        // The timeout end is queued until the repository is ready, while the screen is left at
        // once.
        chatUseCase.chatRepository.runWhenReady(::onChatEndByTimeout)
        rootRouter.exit()
    }

    /**
     * Отправляет сообщение и обновляет историю диалога
     *
     * @param message текст сообщения
     * @param fileName ссылка на файл сообщения файла
     */
    fun sendMessage(message: String, fileName: String? = null) {
        // A finished chat is closed before anything is sent, and a session is reopened afterwards
        // when the chat is not initialised.
        if (hasEndMessage) {
            closeFinishedChat()
        }
        chatUseCase.chatRepository.sendLocation(message, chatUseCase.settingsRepository.getChatToken() ?: "", fileName)
        if (!chatInitialized) {
            openChatSession()
        }
    }

    /**
     * Отображает на экране полученное состояние
     *
     * @param newState новое состояние списка сообщений
     */
    fun setState(newState: ChatViewState) {
        // ScrollToBottom is sent only on the first switch into content, and only when the
        // repository has a last message.
        val oldState = currentState
        if (newState is ChatViewState.ChatContentState && oldState !is ChatViewState.ChatContentState) {
            chatUseCase.chatRepository.getLastMessage()?.let { mutableEvents.emit(ChatEvent.ScrollToBottom) }
        }
        currentState = newState
        mutableState.emit(newState)
    }

    /**
     * Обновляет состояние подключения к сети
     *
     * @param hasConnection есть ли подключение к сети
     */
    fun dispatchNetworkState(hasConnection: Boolean) {
        // The loading value is set equal to the connection flag, and input availability follows
        // it.
        isOffline = !hasConnection
        mutableLoading.value = hasConnection
        mutableEvents.emit(ChatEvent.InputAvailability(hasConnection))
    }

    /**
     * Отображает сообщения с конкретным статусом
     *
     * @param queue список сообщений в диалоге
     * @param message текущее сообщение
     * @return обновлённый список сообщений
     */
    fun setLoadingStatus(
        queue: List<MessageItem>,
        message: MessageItem
    ): List<MessageItem> {
        // Works on a copy: the first item equal to message is replaced in place by a LOADING copy.
        // When no item matches, an unchanged copy is returned.
        val queueCopy = ArrayList(queue)
        val currentIndex = queueCopy.indexOf(message)
        if (currentIndex != -1) {
            val loadingMessage = message.copy(downloadStatus = DownloadStatus.LOADING)
            queueCopy.removeAt(currentIndex)
            queueCopy.add(currentIndex, loadingMessage)
        }
        return queueCopy
    }

    /**
     * Обновляет статус файла в сообщении оператора
     */
    fun markFileAsFailure(
        queue: MutableList<MessageItem>,
        error: String?,
        status: DownloadStatus
    ) {
        // Matches the first operator message whose text equals the given name and writes whatever
        // status it receives, not only FAILURE; no match leaves the list unchanged.
        val currentIndex = queue.indexOfFirst { it.text == error && it.creator.type == MessagePayload.CreatorType.OPERATOR }
        if (currentIndex == -1) return

        val failedMessage = queue.removeAt(currentIndex).copy(downloadStatus = status)
        queue.add(currentIndex, failedMessage)
    }

    /**
     * Tells the operator that the client is typing.
     */
    fun sendTyping() {
        // Sends with the chat token, or an empty string when there is none.
        chatUseCase.chatRepository.sendReaction(chatUseCase.settingsRepository.getChatToken() ?: "")
    }

    /**
     * Copies an attached file into the app's cache, where the chat uploads it from.
     *
     * @return the copy's path
     */
    fun uploadAttachment(name: String, uri: Uri): String {
        // The copy is named after the attachment, so a file of the same name in the cache is
        // overwritten. When openInputStream returns null, nothing is copied but the path is still
        // returned.
        val file = File(context.cacheDir, name)
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.path
    }

    /**
     * Sends the copied file as a chat message named after it.
     */
    fun onAttachmentUploaded(name: String, path: String) {
        // The file name is sent as the message text and the cache path as its file.
        sendMessage(name, path)
    }

    /**
     * Drops the messages whose file failed to send.
     */
    fun removeFailedMessages() {
        // Does nothing unless content is shown; otherwise every FAILURE item is dropped through
        // setState.
        val content = currentState as? ChatViewState.ChatContentState ?: return
        setState(content.copy(messages = content.messages.filter { it.downloadStatus != DownloadStatus.FAILURE }))
    }

    /**
     * The fields are filled by the component inside create, so each lateinit property is set
     * before the view model is built; reading one before inject runs would throw.
     */
    class ViewModelFactory : ViewModelProvider.NewInstanceFactory() {
        @Inject
        lateinit var context: Context
        @Inject
        lateinit var schedulersProvider: SchedulersProvider
        @Inject
        lateinit var chatUseCase: ChatUseCase
        @Inject
        lateinit var deepLinkUseCase: PushSettingsController
        @Inject
        lateinit var rootRouter: ScreenResultRouter

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent)
                .inject(this)
            return ChatViewModel(
                context = context,
                schedulersProvider = schedulersProvider,
                chatUseCase = chatUseCase,
                deepLinkUseCase = deepLinkUseCase,
                rootRouter = rootRouter
            ) as T
        }
    }

    /**
     * MAX_FILE_SIZE_MB is compared against the rounded-up size in megabytes. FILE_EXTENSION_REGEX
     * is case-sensitive and anchored at the end, so "a.pdf" passes while "a.pdf.zip" and "A.PDF"
     * fail.
     */
    companion object {
        val MAX_FILE_SIZE_MB = 100
        val FILE_EXTENSION_REGEX = Regex("\\.(jpg|jpeg|gif|bmp|png|pdf|doc|docx|txt|xls|xlsx|rtf)$")
    }
}
