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
import unnamed.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import unnamed.Disposable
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
    val mutableState = MutableLiveData<ChatViewState>()
    val state: LiveData<ChatViewState>
        get() = mutableState

    val mutableEvents2 = MutableLiveData<ChatInputState>()
    val events2: LiveData<ChatInputState>
        get() = mutableEvents2

    var currentState: ChatViewState = ChatViewState.ChatLoadingState
    var attachments: ChatInputState = ChatInputState()
    val disposables = CompositeDisposable()
    val uploadingFileNames: MutableSet<String> = mutableSetOf()
    var chatInitialized: Boolean = false
    var hasEndMessage: Boolean = false
    var isGreetingDelayed: Boolean = false
    var isOffline: Boolean = false
    var pendingDisposable: Disposable? = null

    init {
        openChatSession()

        val connManager =
            context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Only cellular or Wi-Fi counts as connected. A missing service or missing capabilities
        // gives false.
        val isConnected = connManager?.getNetworkCapabilities(connManager.activeNetwork)
            ?.run { hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || hasTransport(NetworkCapabilities.TRANSPORT_WIFI) } ?: false
        networkDisposable = Observable.create(ConnectivityOnSubscribe(context))
            .startWith(isConnected)
            .share()
            .applyObservableSchedulers(schedulersProvider)
            .subscribe { setLoading(it) }

        // Uploads left pending by an earlier instance are checked again and re-attached.
        chatUseCase.chatRepository.getPendingUploads().forEach { uploadFile(it) }

        disposeOnDestroy(
            deepLinkUseCase.observePushData().applyObservableSchedulers(schedulersProvider)
                .subscribe { handlePushData(it) }
        )

        // Downloads are initialised before their progress stream is observed.
        chatUseCase.chatRepository.initDownloads(context)
        disposeOnDestroy(
            chatUseCase.chatRepository.observeDownloads().applyFlowableSchedulers(schedulersProvider)
                .subscribe(DownloadStatusConsumer(this))
        )
    }

    /**
     * Реагирует на изменение состояния сети
     */
    override fun setLoading(isLoading: Boolean) {
        // Null loading is treated as true, so a first "connected" value is ignored because init
        // has already opened the session. Only a change of state gets past this check.
        if (isLoading == (loading.value ?: true)) return
        if (!isLoading) {
            emit(mutableEvents, ChatEvent.Loading(false))
            dispatchNetworkState(false)
        }
        // In testing mode, going offline shows the empty state and drops the base subscriptions
        // instead of disconnecting.
        if (chatUseCase.chatRepository.isTesting() && !isLoading) {
            setState(ChatViewState.ChatEmptyState)
            compositeDisposable.clear()
        } else if (isLoading) openChatSession()
        else {
            chatInitialized = false
            chatUseCase.chatRepository.disconnect()
        }
    }

    /**
     * Обрабатывает данные пуш-уведомления чата
     */
    fun handlePushData(params: FeedPushParams) {
        // Push data is cleared only for chat pushes; other pushes stay stored.
        if (params.isChatPush) {
            val data = params.payload as? PushPayload.Data
            data?.uri?.let { uploadFile(it) }
            deepLinkUseCase.pushRepository.clearPushData()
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
        // Runs inside the Single built in onNewMessages, so this exception ends that Single
        // instead of producing a state.
        val initMessage = messages.firstOrNull { it.command == ChatMessage.ChatCommand.CHAT_INIT }
            ?: throw IllegalArgumentException("Has not command CHAT_INIT")
        // A failed init ends the chat and starts a new session before throwing, so no content
        // state is built from a failed init.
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
        // Keeps the previous history when the non-system payload count is unchanged. Otherwise it
        // is rebuilt with null client ids and SENT status, in reverse payload order.
        val history = previousHistory?.takeIf { it.size == payloads.size }
            ?: payloads.map { mapToMessageRow(null, ChatMessage.MessageStatus.SENT, it) }.reversed()

        // Read from the previous state, not from initMessage. On the first content state it is
        // false, so an end message restarts the chat instead of being shown.
        val isFeedbackEnabled = (currentState as? ChatViewState.ChatContentState)?.isFeedbackEnabled == true
        val items = ArrayList<MessageItem>()
        var operatorStatus: ChatMessage? = null
        for (message in messages) {
            val item: MessageItem? = when {
                message.isEndMessage() && isFeedbackEnabled -> {
                    hasEndMessage = true
                    // The end message gets id Int.MAX_VALUE. closeFinishedChat removes items whose
                    // key is Int.MAX_VALUE.toString(), so both must stay in step.
                    try {
                        // Сообщение о завершении чата получает фиксированный id
                        mapToMessageRow(Int.MAX_VALUE, message.status, requireNotNull(message.chatMessage))
                    } catch (e: Exception) {
                        // Used when chatMessage is null or mapping throws.
                        MessageItem.END_MESSAGE.copy()
                    }
                }
                message.isEndMessage() && !isFeedbackEnabled -> {
                    restartChat()
                    null
                }
                message.isMessage() ->
                    mapToMessageRow(message.messageId, message.status, requireNotNull(message.chatMessage))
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
        val greeting = if (!initMessage.greetingMsg.isNullOrBlank()) {
            createTextMessage(initMessage, initMessage.greetingMsg)
        } else {
            null
        }
        // In testing mode the greeting is left out of the list and posted after delayGreetingMsg
        // milliseconds, with 0 when that is null.
        if (chatUseCase.chatRepository.isTesting() && greeting != null) {
            val delay = initMessage.delayGreetingMsg?.toLong() ?: 0L
            isGreetingDelayed = true
            Handler(Looper.getMainLooper()).postDelayed(DelayedMessageTask(this, greeting), delay)
        } else {
            // Placed before the time-sorted items, so after the reversal below it ends up last.
            sortedItems = (if (greeting != null) listOf(greeting) else emptyList()) + sortedItems
        }
        val resultItems = sortedItems.reversed().toMutableList()

        val statusMessage = operatorStatus
        val isOperatorFree = statusMessage?.command == ChatMessage.ChatCommand.FREE_OPERATOR
        // When init reports no online operators and no FREE_OPERATOR status arrived, the previous
        // state's value is kept. It is false when there is no previous content state.
        val hasOperators = if (!initMessage.hasOnlineOperators() && !isOperatorFree) {
            (currentState as? ChatViewState.ChatContentState)?.hasOperators == true
        } else {
            true
        }

        if (statusMessage != null) {
            // Removal needs an item equal to the one built in the loop. With a null messageId each
            // call makes a new random id, so the item only matches when messageId is set.
            if (isOperatorFree && !statusMessage.isSameAs(chatUseCase.chatRepository.getLastOperatorStatus())) {
                val statusItem = createTextMessage(statusMessage, statusMessage.message)
                resultItems.remove(statusItem)
                val delay = statusMessage.delay?.toLong() ?: 0L
                isGreetingDelayed = true
                // The status is shown later, and only when it differs from the last saved status,
                // so the same FREE_OPERATOR status is not delayed again.
                Handler(Looper.getMainLooper()).postDelayed(DelayedMessageTask(this, statusItem), delay)
            }
            if (!hasOperators || isGreetingDelayed) {
                val statusItem = createTextMessage(statusMessage, statusMessage.message)
                resultItems.remove(statusItem)
            }
            // Saved after the comparison above, so the next mapping compares against this status.
            chatUseCase.chatRepository.saveOperatorStatus(statusMessage)
        }
        chatUseCase.chatRepository.setReconnecting(false)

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
        disposeOnDestroy(
            singleFrom { mapToMessages(messages) }
                .applySingleSchedulers(schedulersProvider)
                .subscribe(MappedMessagesConsumer(this))
        )
    }

    /**
     * Завершает чат по таймауту
     */
    fun onChatEndByTimeout() {
        chatInitialized = false
        val text = context.getString(2131886447)
        val token = chatUseCase.settingsRepository.getChatToken()
        // A missing token is sent as an empty string.
        chatUseCase.chatRepository.sendSystemMessage(token ?: "", text)
    }

    /**
     * Обновляет статус загрузки файла в списке сообщений
     *
     * @param progress состояние загрузки файла
     * @param messages текущий список сообщений
     * @return обновлённый список сообщений
     */
    fun updateDownloadStatus(progress: FileDownload.Progress, messages: List<MessageItem>): List<MessageItem> {
        val items = messages.toMutableList()
        // After leaving LOADING, the name is no longer reported as loading by mapToMessageRow.
        if (progress.status != FileStatus.LOADING) {
            uploadingFileNames.remove(progress.fileName)
        }
        // Branches on enum ordinals rather than constants, so reordering FileStatus or the failure
        // reason enum changes behaviour. Status ordinals 0 and 1 mark the item with
        // progress.status; failure reason 0 and 1 only raise an event and leave the list
        // unchanged.
        when (progress.status.ordinal) {
            0 -> {
                when (progress.failureReason?.ordinal) {
                    0 -> {
                        emit(mutableEvents, ChatEvent.StorageUnavailable)
                        return items
                    }
                    1 -> {
                        emit(mutableEvents, ChatEvent.PermissionDenied)
                        return items
                    }
                }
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
        disposeOnDestroy(
            singleFrom {
                val projection = arrayOf("_id", "_display_name", "_size")
                // The document id is the text after the last colon of the last path segment, e.g.
                // "image:42" gives "42". Without a path segment, fileInfo is null and the Single
                // fails.
                val documentId = uri.lastPathSegment?.split(":")?.lastOrNull()
                val fileInfo = documentId?.let { id ->
                    context.contentResolver
                        .query(uri, projection, "_id = ?", arrayOf(id), "_id DESC")
                        ?.use { cursor ->
                            val nameIndex = cursor.getColumnIndexOrThrow("_display_name")
                            val sizeIndex = cursor.getColumnIndexOrThrow("_size")
                            if (cursor.moveToNext()) {
                                val name: String = cursor.getString(nameIndex)
                                val sizeText: String = cursor.getString(sizeIndex)
                                val size: Number = sizeText.toLongOrNull() ?: 0
                                // Bytes are rounded up to whole megabytes, e.g. 1,500,000 bytes is
                                // 1.43 MB, which becomes 2. An unparsable size counts as 0.
                                FileInfo(name, ceil(size.toFloat() / 1024f / 1024f).toInt())
                            } else {
                                null
                            }
                        }
                }
                fileInfo ?: throw IllegalArgumentException("File from uri hasn't name")
            }
                .applySingleSchedulers(schedulersProvider)
                .subscribe { fileInfo ->
                    if (!isSupportedFile(fileInfo.name)) {
                        emit(mutableEvents, ChatEvent.UnsupportedFileType)
                    } else if (fileInfo.sizeInMb > MAX_FILE_SIZE_MB) {
                        emit(mutableEvents, ChatEvent.FileTooLarge)
                    } else {
                        // A new map keeps attachment order and leaves the emitted state unchanged.
                        // Adding the same uri again replaces its name.
                        val files = LinkedHashMap<Uri, String>()
                        files.putAll(attachments.files)
                        files[uri] = fileInfo.name
                        // Stored so init can call uploadFile again for it through
                        // getPendingUploads.
                        chatUseCase.chatRepository.addPendingUpload(uri)
                        attachments = attachments.copy(files = files)
                        emit(mutableEvents2, attachments)
                    }
                }
        )
    }

    /**
     * Убирает сообщение о завершении чата и закрывает сессию
     */
    fun closeFinishedChat() {
        hasEndMessage = false
        val content = currentState as? ChatViewState.ChatContentState
        if (content != null) {
            val messages = content.messages.filter { it.itemKey() != Int.MAX_VALUE.toString() }
            setState(content.copy(messages = messages))
            emit(mutableEvents, ChatEvent.ChatFinished)
        }
        restartChat()
    }

    /**
     * Создаёт сессию списка сообщений и подключается к сервису, если можно
     */
    fun openChatSession() {
        // Existing content stays on screen while reconnecting. The loading state is shown only
        // when there is no content yet.
        if (currentState !is ChatViewState.ChatContentState) {
            setState(ChatViewState.ChatLoadingState)
        }
        val restoringMessage = context.getString(2131886445)
        val repository = chatUseCase.chatRepository
        // When already connected, only the timer restarts. Otherwise settings are fetched only if
        // needInit, the connect step is retried, and the bot chat is then initialised.
        val connection = if (repository.getConnectionState() is ChatConnectionState.Connected) {
            repository.restartTimer()
            Completable.complete()
        } else {
            (if (repository.needInit()) {
                chatUseCase.settingsRepository.getSettings().map(SettingsTokenMapper)
            } else {
                Single.just("")
            })
                .flatMapCompletable(ChatSettingsConnector(chatUseCase))
                .retryWhen(ConnectRetryHandler)
                .andThen(
                    repository.initBotChat(
                        RestoringMessage(
                            message = restoringMessage,
                            apiKey = chatUseCase.settingsRepository.getChatToken() ?: ""
                        )
                    )
                )
        }
        disposeOnDestroy(
            connection.applyCompletableSchedulers(schedulersProvider)
                .subscribe {
                    // Drops the previous message stream, so calling this again does not deliver
                    // messages twice.
                    disposables.clear()
                    val messagesDisposable = chatUseCase.chatRepository.getMessageStream()
                        .applyFlowableSchedulers(schedulersProvider)
                        .subscribe { messages -> onNewMessages(messages) }
                    disposeOnDestroy(messagesDisposable)
                    disposables.add(messagesDisposable)
                    disposeOnDestroy(
                        chatUseCase.chatRepository.getErrorStream()
                            .applyFlowableSchedulers(schedulersProvider)
                            .subscribe(ChatEventConsumer(this))
                    )
                }
        )
    }

    /**
     * Ликвидирует сессию сообщений
     */
    fun restartChat(): Nothing? {
        chatInitialized = false
        chatUseCase.chatRepository.endChat()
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
            MessageCreator.NL,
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
        val matcher = Pattern
            .compile("([\\w_\\\\\\-\\(\\):])+.(jpg|jpeg|gif|bmp|png|pdf|doc|docx|txt|xls|xlsx|rtf)")
            .matcher(fileName)
        var hasFile = matcher.find()
        // Text counts as a file only if it also contains the chat id.
        hasFile = hasFile && fileName.contains(chatId)

        val fileStatus: FileStatus? = run {
            // A file message still listed as sending with the same client id and chat id, while
            // its status is SENDING, is shown as FAILURE.
            if (hasFile && chatUseCase.chatRepository.getSendingMessages()
                    .any {
                        it.clientMessageId == clientMessageId &&
                                it.chatMessage?.chatId == payload.chatId &&
                                status == ChatMessage.MessageStatus.SENDING
                    }
            ) {
                FileStatus.FAILURE
            } else when {
                !hasFile -> null

                // An operator file counts as downloaded if a file named after the text exists in
                // the public Downloads directory.
                payload.creator == MessagePayload.CreatorType.OPERATOR
                        && payload.text?.let {
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), it).exists()
                } == true -> FileStatus.SUCCESS

                payload.creator == MessagePayload.CreatorType.CLIENT
                        && status == ChatMessage.MessageStatus.SENT -> FileStatus.SUCCESS

                // LOADING lasts until updateDownloadStatus removes the name for any status other
                // than LOADING.
                payload.text in uploadingFileNames -> FileStatus.LOADING

                else -> null
            }
        }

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
        // onChatEndByTimeout is passed as the callback and the screen exits right away.
        chatUseCase.chatRepository.endGate(::onChatEndByTimeout)
        rootRouter.exit()
    }

    /**
     * Отправляет сообщение и обновляет историю диалога
     *
     * @param message текст сообщения
     * @param fileName ссылка на файл сообщения файла
     */
    fun sendMessage(message: String, fileName: String? = null) {
        // A finished chat is closed before sending, and the session is reopened after sending if
        // it is not initialised.
        if (hasEndMessage) {
            closeFinishedChat()
        }
        chatUseCase.chatRepository.sendMessage(message, chatUseCase.settingsRepository.getChatToken() ?: "", fileName)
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
        val oldState = currentState
        // A scroll event is sent only on the first switch into content, not on every content
        // update.
        if (newState is ChatViewState.ChatContentState && oldState !is ChatViewState.ChatContentState) {
            chatUseCase.chatRepository.getLastMessage()?.let { emit(mutableEvents, ChatEvent.ScrollToLastMessage(it)) }
        }
        currentState = newState
        emit(mutableState, newState)
    }

    /**
     * Обновляет состояние подключения к сети
     *
     * @param hasConnection есть ли подключение к сети
     */
    fun dispatchNetworkState(hasConnection: Boolean) {
        isOffline = !hasConnection
        mutableLoading.value = hasConnection
        emit(mutableEvents, ConnectionChanged(hasConnection))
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
        val queueCopy = ArrayList(queue)
        val currentIndex = queueCopy.indexOf(message)
        // Relies on MessageItem equality. A missing item returns an unchanged copy.
        if (currentIndex != -1) {
            val loadingMessage = message.copy(fileStatus = FileStatus.LOADING)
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
        status: FileStatus
    ) {
        // The operator message is matched by text equal to the file name. When none matches, the
        // list is unchanged.
        val currentIndex = queue.indexOfFirst { it.text == error && it.creator.type == MessagePayload.CreatorType.OPERATOR }
        if (currentIndex == -1) return

        val failedMessage = queue.removeAt(currentIndex).copy(fileStatus = status)
        queue.add(currentIndex, failedMessage)
    }

    class Factory : ViewModelProvider.NewInstanceFactory() {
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
            (Components.getInstance().computeApplicationComponent().plusDataComponent().get() as ChatComponent)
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

    companion object {
        val MAX_FILE_SIZE_MB = 100
        val FILE_EXTENSION_REGEX = Regex("\\.jpg|jpeg|gif|bmp|png|pdf|doc|docx|txt|xls|xlsx|rtf$")
    }
}
