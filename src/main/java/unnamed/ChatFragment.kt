/*
 * Runs the chat screen: it draws the messages, the input and a strip of pending attachments, and
 * passes what the user does to ChatViewModel. Three LiveData streams from the view model drive the
 * screen: state goes to renderChat, events2 goes to renderInput and events goes to handleEvent. A
 * main-thread handler and isTypingActive manage the operator-typing item, and renderChat rebuilds
 * the list around that item. Touches and content renders restart a five-minute inactivity timer
 * that the view model holds. The view model is assigned only in onActivityCreated, after
 * onViewCreated has wired listeners that use it.
 */
package unnamed

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toolbar

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.app.ui.chat.holders.BaseChatMessageViewHolder
import com.redmadrobot.app.view.StubView
import com.redmadrobot.app.view.chat.ChatInput
import com.redmadrobot.app.view.chat.ChatStub
import com.redmadrobot.domain.model.chat.MessagePayload
import com.stfalcon.chatkit.messages.MessagesList

import io.reactivex.Observable
import io.reactivex.Single
import permissions.dispatcher.PermissionUtils

import java.util.concurrent.TimeUnit

/**
 * Takes callbacks for the input, the file picker dialog, chat events and message items, so the
 * adapter, the input view and the dialog all report back to this fragment.
 */
class ChatFragment : BaseFragment(),
    MessageInputView.ChatInputListener,
    FilePickerDialog.OnFilePickedListener,
    ChatEventListener,
    ItemActionListener {

    /**
     * Posts and cancels stopTypingRunnable on the main thread, so the typing item is only changed
     * on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Holds the attachment items shared by renderInput, which replaces its contents, and the
     * horizontal files adapter, which displays them.
     */
    private val attachmentsCollection = AttachmentsCollection()

    private lateinit var viewModel: ChatViewModel

    /**
     * Assigned in onViewCreated; renderChat sets its state, and the current state is read to tell
     * whether the screen is entering content for the first time.
     */
    private lateinit var screenState: ChatStateController
    private var messagesAdapter: ChatMessagesAdapter? = null

    /**
     * True while the typing placeholder should be shown; set by OperatorTyping events and cleared
     * only by stopTypingRunnable.
     */
    private var isTypingActive = false
    /**
     * Removes the typing placeholder and clears the flag; it runs after 10 s with no new typing
     * event, or directly from renderChat when an operator message arrives.
     */
    private val stopTypingRunnable = Runnable {
        messagesAdapter?.deleteById(MessageItem.typingMessage.messageId)
        isTypingActive = false
    }

    /**
     * Registered in onCreate because the result launcher must exist before the fragment is
     * started; launched with one of the three picker request codes defined at the bottom.
     */
    private lateinit var resultPickLauncher: ActivityResultLauncher<FilePickerContract.FilePickerRequest>

    // Synthetic ACTION_UP event used to restart the inactivity timeout after rendering
    private val upEvent: MotionEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A picked file is uploaded only on RESULT_OK and only when the result carries a URI, so a
        // cancelled pick or a null URI does nothing.
        resultPickLauncher = registerForActivityResult(FilePickerContract()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.uri?.let { viewModel.uploadFile(it) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(2131558490, container, false)
    }

    /**
     * Builds the view wiring only; the view model is not available yet, so every listener set here
     * may use viewModel only once it fires later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Groups the views for each screen state; the divider and the input appear in both the
        // content and loading groups, so they stay on screen while loading.
        screenState = ChatStateController(
            contentWidgetsIds = listOf(
                requireView().findViewById<MessagesList>(R.id.chat_messages_list),
                requireView().findViewById<ChatInput>(R.id.chat_message_input),
                requireView().findViewById<RecyclerView>(R.id.chat_files_recycler),
                requireView().findViewById<View>(R.id.chat_content_divider),
                requireView().findViewById<ChatStub>(R.id.chat_unavailable_stub)
            ),
            loadingWidgetsIds = listOf(
                requireView().findViewById<ProgressBar>(R.id.fragment_chat_progress),
                requireView().findViewById<View>(R.id.chat_content_divider),
                requireView().findViewById<ChatInput>(R.id.chat_message_input)
            ),
            emptystateWidgetsIds = listOf(
                requireView().findViewById<StubView>(R.id.fragment_chat_stub_view)
            )
        )

        // Configures the toolbar nested inside the included toolbar layout: no padding, the chat
        // title and a back arrow.
        requireView().findViewById<View>(R.id.fragment_chat_toolbar).let { toolbar ->
            toolbar.findViewById<Toolbar>(R.id.toolbar).apply {
                setPadding(0, 0, 0, 0)
                title = getString(R.string.chat_toolbar_title)
                setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)

                // The back arrow pops the fragment back stack at once, not through
                // handleBackPressDefault.
                setNavigationOnClickListener {
                    activity?.supportFragmentManager?.popBackStackImmediate()
                }
            }
        }

        // A link tapped inside a message bubble is passed to openUrl, which opens it with an
        // ACTION_VIEW intent.
        val holderListeners = BaseChatMessageViewHolder.LinkClickListener.LinkClickAction { link ->
            openUrl(link)
        }
        messagesAdapter = ChatMessagesAdapter(MessageHolderConfig(this, holderListeners))

        // The second argument is chatkit's reverse-layout flag, so position 0 is at the bottom;
        // addToStart and smoothScrollToPosition(0) rely on this.
        requireView().findViewById<MessagesList>(R.id.chat_messages_list).setAdapter(messagesAdapter, true)

        requireView().findViewById<ChatInput>(R.id.chat_message_input).setInputListener(this)
        requireView().findViewById<ChatInput>(R.id.chat_message_input).setAttachmentsListener(
            ChatInput.AttachmentsListener {
                    // The fragment itself implements FilePickerDialog.OnFilePickedListener; the
                    // user's choice is handled in onTypePicked.
                    FilePickerDialog().show(childFragmentManager, "PhotoPickerDialogFragment")
            }
        )

        // A typing notice is sent only for non-empty text, so clearing the field sends none.
        requireView().findViewById<ChatInput>(R.id.chat_message_input).setTextChangedListener(
            { text ->
                if (text.isNotEmpty()) {
                    viewModel.sendTyping()
                }
            })

        // A long press copies the message text through copyMessageText, which skips END messages.
        messagesAdapter?.setOnMessageLongClickListener { item ->
            copyMessageText(item)
        }

        // Any touch on the message list or the input goes through handleTouch, so user activity
        // keeps restarting the inactivity timeout. The list's touches go to the screen's view, as
        // FragmentTouchListener's do: the list's own onTouchEvent would ask this listener again.
        requireView().findViewById<MessagesList>(R.id.chat_messages_list)
            .addOnItemTouchListener(RecyclerTouchListener { event ->
                handleTouch(requireView(), event)
            })

        // handleTouch has already passed the event to the input's own onTouchEvent, so returning
        // true keeps it from being delivered a second time.
        requireView().findViewById<ChatInput>(R.id.chat_message_input).setOnTouchListener { touchedView, event ->
            handleTouch(touchedView, event)
            true
        }

        // The stub appears when no operators are available and offers two ways to contact support.
        requireView().findViewById<ChatStub>(R.id.chat_unavailable_stub).apply {
            setPhoneClickListener {
                // ACTION_DIAL only fills in the dialer with the support number; it does not place
                // the call.
                val phoneNumber = Uri.parse("tel:${getString(R.string.contact_support_phone)}")
                startActivity(Intent(Intent.ACTION_DIAL, phoneNumber))
            }

            setEmailClickListener {
                // The mailto URI limits the chooser to email apps, and the chooser title is shown
                // above the list.
                val chooserTitle = getString(R.string.contact_support_choose_email_client)
                val emailIntent = Intent(
                    Intent.ACTION_SENDTO,
                    Uri.parse("mailto:${getString(R.string.contact_support_email)}")
                )
                startActivity(Intent.createChooser(emailIntent, chooserTitle))
            }
        }

        // The attachments strip scrolls horizontally in reading order; renderInput scrolls it to
        // its last item.
        requireView().findViewById<RecyclerView>(R.id.chat_files_recycler).layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.HORIZONTAL,
            false
        )

        requireView().findViewById<RecyclerView>(R.id.chat_files_recycler).adapter =
            AttachmentsRecyclerAdapter(attachmentsCollection)
    }

    /**
     * Creates the view model and subscribes to it with viewLifecycleOwner, so the observers stop
     * when the view is destroyed, not when the fragment is.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // ViewModelProviders scopes the instance to this fragment, so it and its disposables
        // survive view recreation.
        viewModel = ViewModelProviders.of(this, ChatViewModel.ViewModelFactory()).get(ChatViewModel::class.java)
        viewModel.state.observe(viewLifecycleOwner, NonNullObserver(::renderChat))
        viewModel.events2.observe(viewLifecycleOwner, NonNullObserver(::renderInput))
        viewModel.events.observe(viewLifecycleOwner, NonNullObserver(::handleEvent))

        // requireArguments throws if the fragment has no arguments; a Uri under SHARED_FILE_KEY is
        // uploaded right after the observers are attached, so its resulting state is rendered.
        requireArguments().getParcelable<Uri>("SHARED_FILE_KEY")?.let {
            val fileUri = it

            viewModel.uploadFile(fileUri)
        }
    }

    /**
     * Back presses are passed to the view model's endGate, and the method always returns true.
     */
    override fun handleBackPressDefault(): Boolean {
        viewModel.endGate()
        return true
    }

    /**
     * Sends the current input text to the chat repository whenever the screen pauses.
     */
    override fun onPause() {
        super.onPause()

        val text = requireView().findViewById<ChatInput>(R.id.chat_message_input).text
        viewModel.chatUseCase.chatRepository.sendText(text)
    }

    /**
     * Events not listed here go to BaseFragment's handler; the four error and closed cases show
     * non-cancelable dialogs that only their positive button closes.
     */
    override fun handleEvent(event: SingleEvent) {
        when (event) {
            is ChatEvent.OperatorTyping -> {
                // A repeat typing event cancels the pending removal instead of adding a second
                // placeholder.
                if (isTypingActive) {
                    handler.removeCallbacks(stopTypingRunnable)
                } else {
                    isTypingActive = true
                    messagesAdapter?.addToStart(MessageItem.typingMessage, true)
                }
                // (Re)schedules removal 10 s out. Example: events at 0 s and 4 s leave the item
                // until 14 s.
                handler.postDelayed(stopTypingRunnable, 10000L)
            }
            is ChatEvent.SetInputText -> {
                requireView().findViewById<ChatInput>(R.id.chat_message_input).text = event.text
            }
            is ChatEvent.ChatClosed -> {
                val context = requireContext()
                val title = context.getString(2131886438)
                val message = context.getString(2131886437)
                // setCancelable(false) keeps back presses and outside taps from closing the
                // dialog, so the user has to press the positive button.
                AlertDialog
                    .Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(context.getString(R.string.alert_default_positive_button_text), DismissClickListener)
                    .show()
                    .apply { applyButtonsTextColor(context, R.color.light_green_primary) }
            }
            is ChatEvent.ConnectionError -> {
                val context = requireContext()
                val message = context.getString(2131886441)
                AlertDialog
                    .Builder(context)
                    .setTitle(null)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(context.getString(R.string.alert_default_positive_button_text), DismissClickListener)
                    .show()
                    .apply { applyButtonsTextColor(context, R.color.light_green_primary) }
            }
            is ChatEvent.DownloadError -> {
                val context = requireContext()
                val message = context.getString(2131886440)
                AlertDialog
                    .Builder(context)
                    .setTitle(null)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(context.getString(R.string.alert_default_positive_button_text), DismissClickListener)
                    .show()
                    .apply { applyButtonsTextColor(context, R.color.light_green_primary) }
            }
            is ChatEvent.AttachmentError -> {
                val context = requireContext()
                val message = context.getString(2131886436)
                AlertDialog
                    .Builder(context)
                    .setTitle(null)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(context.getString(R.string.alert_default_positive_button_text), DismissClickListener)
                    .show()
                    .apply { applyButtonsTextColor(context, R.color.light_green_primary) }
            }
            is ChatEvent.InputAvailability -> {
                // Enabling turns the whole input back on; disabling only turns off its send
                // button.
                if (event.isEnabled) {
                    requireView().findViewById<ChatInput>(R.id.chat_message_input).isEnabled = true
                } else {
                    requireView().findViewById<ChatInput>(R.id.chat_message_input).setSendButtonEnabled(false)
                }
            }
            is ChatEvent.ScrollToBottom -> {
                // Posted so the scroll runs after pending layout; position 0 is the bottom in this
                // reversed list.
                requireView().findViewById<MessagesList>(R.id.chat_messages_list).post {
                    requireView().findViewById<MessagesList>(R.id.chat_messages_list).smoothScrollToPosition(0)
                }
            }
            else -> super.handleEvent(event)
        }
    }

    /**
     * Maps each ChatViewState to the state controller and the input. Only content states touch the
     * message list.
     */
    private fun renderChat(state: ChatViewState) {
        when (state) {
            is ChatViewState.ChatLoadingState -> {
                screenState.state = ContentState.LOADING
                requireView().findViewById<ChatInput>(R.id.chat_message_input).isEnabled = false
            }
            is ChatViewState.ChatContentState -> {
                // Focus is requested only on the switch into CONTENT, so later content updates do
                // not move focus.
                if (screenState.state != ContentState.CONTENT) {
                    requireView().findViewById<ChatInput>(R.id.chat_message_input).requestFocus()
                }
                screenState.state = ContentState.CONTENT

                // The list is cleared and refilled on every content state, which also removes any
                // typing placeholder, so the code below has to restore or drop it.
                val messages = state.messages + state.history
                messagesAdapter?.let {
                    it.clear()
                    it.addToEnd(messages, false)
                }

                // The first item is the newest one, since index 0 is the bottom of the reversed
                // list.
                val lastMessage = messages.firstOrNull()
                if (lastMessage != null) {
                    // If an operator message is newest while typing is shown, the pending timeout
                    // is cancelled and the runnable runs now, so the placeholder ends with the
                    // message.
                    if (isTypingActive && lastMessage.creator.type == MessagePayload.CreatorType.OPERATOR) {
                        handler.removeCallbacks(stopTypingRunnable)
                        stopTypingRunnable.run()
                    } else if (isTypingActive) {
                        messagesAdapter?.addToStart(MessageItem.typingMessage, true)
                    }
                }

                // Each content render counts as activity, so the synthetic ACTION_UP restarts the
                // five-minute timeout.
                handleTouch(requireView(), upEvent)

                // hasOperators chooses between the support stub and the input with its divider;
                // exactly one of the two is visible.
                requireView().findViewById<ChatStub>(R.id.chat_unavailable_stub).makeVisibleOrGone(!state.hasOperators)
                requireView().findViewById<ChatInput>(R.id.chat_message_input).makeVisibleOrGone(state.hasOperators)
                requireView().findViewById<View>(R.id.chat_content_divider).makeVisibleOrGone(state.hasOperators)
            }
            is ChatViewState.ChatEmptyState -> {
                screenState.showError()
            }
        }
    }

    /**
     * Redraws the attachments strip from the view model's file map and mirrors the count on the
     * input, where onSubmit reads it.
     */
    private fun renderInput(state: ChatInputState) {
        requireView().findViewById<ChatInput>(R.id.chat_message_input).attachmentsCount = state.files.size

        // Example: 2 files shown and 3 in the new state scrolls to index 2; a first file (old 0)
        // or a removal (old 3, new 2) does not scroll.
        val newCount = state.files.size
        val oldCount = attachmentsCollection.itemsCount()
        // Scroll only when files were already shown and the list did not shrink
        val shouldScroll = oldCount in 1..newCount

        val model = viewModel
        // Each item's cancel action is bound to this view model and removes that file by URI.
        val cancelAction: (Uri) -> Unit = RemoveFileFunction(model)
        attachmentsCollection.setItems(
            state.files.map { (uri, name) -> AttachmentItem(name, uri, cancelAction) }
        )

        // Posted so the scroll target uses the item count after the adapter has taken the new
        // list.
        if (shouldScroll) {
            requireView().findViewById<RecyclerView>(R.id.chat_files_recycler).post {
                requireView().findViewById<RecyclerView>(R.id.chat_files_recycler)
                    .smoothScrollToPosition(attachmentsCollection.itemsCount() - 1)
            }
        }
    }

    /**
     * Messages of type END are not copied; every other message shows a notice and puts its text on
     * the clipboard.
     */
    private fun copyMessageText(message: MessageItem) {
        if (message.type != MessagePayload.MessageType.END) {
            val label = getString(R.string.common_chat_copy_text)
            val input = requireView().findViewById<ChatInput>(R.id.chat_message_input)

            // The snackbar is anchored to the input and made non-focusable and non-clickable so it
            // does not take focus or taps from the chat.
            val snackbar = SnackbarFactory.make(requireContext(), input, label)
            snackbar.view.isFocusable = false
            snackbar.view.isClickable = false
            snackbar.show()

            // A message with null text copies an empty string; the clipboard service may be null,
            // and then nothing is copied.
            val text = message.text ?: ""
            val clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
            val clipData = ClipData.newPlainText(label, text)
            clipboard?.setPrimaryClip(clipData)
        }
    }

    /**
     * Forwards the event to the view's own onTouchEvent, restarts the inactivity timer on every
     * ACTION_UP and always returns true.
     */
    fun handleTouch(view: View, event: MotionEvent): Boolean {
        view.onTouchEvent(event)

        if (event.action == MotionEvent.ACTION_UP) {
            val model = viewModel
            // Disposing the previous timer first means that only one timeout is pending at any
            // time.
            model.timeoutDisposable?.dispose()

            // After five minutes with no further ACTION_UP, onChatEndByTimeout runs on the main
            // scheduler.
            val disposable = Observable
                .timer(5L, TimeUnit.MINUTES)
                .schedulersIoToMainFlowable(model.schedulersProvider)
                .subscribe { model.onChatEndByTimeout() }
            // Adding the timer to the view model's disposables also lets it be disposed along with
            // them; timeoutDisposable keeps it so the next touch can cancel it.
            model.addDisposable(disposable)
            model.timeoutDisposable = disposable
        }

        return true
    }

    /**
     * The input is shown when isVisible is false and hidden when it is true; only in the shown
     * case is focus requested, on a later frame.
     */
    override fun onVisibilityChanged(v: View?, isVisible: Boolean) {
        requireView().findViewById<ChatInput>(R.id.chat_message_input).visibility =
            if (!isVisible) View.VISIBLE else View.GONE

        if (!isVisible) {
            requireView().findViewById<ChatInput>(R.id.chat_message_input).post {
                requireView().findViewById<ChatInput>(R.id.chat_message_input).requestFocus()
            }
        }
    }

    /**
     * Sends the trimmed text if any, then uploads every pending attachment; always returns true.
     */
    override fun onSubmit(text: CharSequence?): Boolean {
        if (!text.isNullOrEmpty()) {
            viewModel.sendMessage(text.toString().trim())
        }

        // The count comes from the input, which renderInput keeps equal to the view model's file
        // map size.
        val attachments = requireView().findViewById<ChatInput>(R.id.chat_message_input).attachmentsCount
        if (attachments > 0) {
            val model = viewModel
            // Each file is uploaded off the main thread and reported back by name; attachDocument
            // is called for the same URI in the same loop pass.
            for ((uri, name) in model.attachments.files) {
                val disposable = Single.fromCallable { model.uploadAttachment(name, uri) }
                    .applySchedulers(model.schedulersProvider)
                    .subscribe { result -> model.onAttachmentUploaded(name, result) }
                model.addDisposable(disposable)

                model.chatUseCase.chatRepository.attachDocument(uri)
            }

            // Emitting an empty file map through events2 makes renderInput clear the strip and set
            // the input's count to 0.
            val newState = model.attachments.copy(files = emptyMap())
            model.attachments = newState
            model.mutableEvents2.emit(newState)
        }

        return true
    }

    /**
     * Removes the failed message from the list, puts focus back on the input after the current
     * frame and has the view model drop its failed messages.
     */
    override fun onError(idMessage: String) {
        messagesAdapter?.deleteById(idMessage)
        requireView().findViewById<ChatInput>(R.id.chat_message_input).post {
            requireView().findViewById<ChatInput>(R.id.chat_message_input).requestFocus()
        }
        viewModel.removeFailedMessages()
    }

    /**
     * Shows the connection info text in a dialog without a title that can only be closed with its
     * button.
     */
    override fun showInfoDialog() {
        val context = requireContext()

        val message = context.getString(R.string.chat_connection_info_message)

        AlertDialog
            .Builder(context)
            .setTitle(null)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(context.getString(R.string.alert_default_positive_button_text), DismissClickListener)
            .show()
            .apply { applyButtonsTextColor(context, R.color.light_green_primary) }
    }

    private fun openUrl(uri: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    /**
     * Sends the chosen item to the repository under the stored chat token and then asks the view
     * model to close the finished chat.
     */
    override fun onSelect(matchId: Int, type: String?, extra: String?) {
        requireView().findViewById<ChatInput>(R.id.chat_message_input).post {
            requireView().findViewById<ChatInput>(R.id.chat_message_input).requestFocus()
        }

        val model = viewModel
        // Example: type "doc" and extra null gives "doc " trimmed to "doc"; both null give an
        // empty description.
        val description = ((type ?: "") + ' ' + (extra ?: "")).trim()

        val interactor = model.chatUseCase
        // A missing token is sent as an empty string.
        val chatId = interactor.settingsRepository.getChatToken()
        interactor.chatRepository.sendFile(chatId ?: "", matchId, description)
        model.closeFinishedChat()
    }

    /**
     * Downloads at once if the permissions are already granted; otherwise it keeps the request,
     * and request code 3 resumes it in onRequestPermissionsResult.
     */
    override fun onDownloadClick(message: MessageItem) {
        if (PermissionUtils.hasSelfPermissions(requireActivity(), *DOWNLOAD_FILE_PERMISSIONS)) {
            downloadFile(message)
        } else {
            // Only one pending download is kept; a second denied request replaces the first.
            pendingDownloadRequest = DownloadFilePermissionRequest(this, message)
            requestPermissions(DOWNLOAD_FILE_PERMISSIONS, 3)
        }
    }

    /**
     * Starts a download and marks the message as loading in both message lists.
     */
    fun downloadFile(message: MessageItem) {
        val model = viewModel
        val fileName = message.text
        // A non-null downloadStatus means the file is already being handled, which keeps repeated
        // taps from starting a second download.
        if (message.downloadStatus == null && fileName != null) {
            val state = model.currentState
            // Outside a content state nothing happens, since there are no lists to mark.
            if (state is ChatViewState.ChatContentState) {
                model.uploadingFileNames.add(fileName)
                model.chatUseCase.chatRepository.downloadFile(fileName)
                // Both lists are updated because the message may be in either messages or history.
                model.setState(
                    state.copy(
                        messages = model.setLoadingStatus(state.messages, message),
                        history = model.setLoadingStatus(state.history, message)
                    )
                )
            }
        }
    }

    /**
     * Each picker type has its own permission set and request code: file 1, photo 2, camera 4.
     * CANCEL does nothing.
     */
    override fun onTypePicked(type: FilePickerDialog.PickerType) {
        when (type) {
            FilePickerDialog.PickerType.CHOOSE_FILE -> {
                val permissions = FILE_PICKER_PERMISSIONS
                if (PermissionUtils.hasSelfPermissions(requireActivity(), *permissions)) {
                    resultPickLauncher.launch(CHOOSE_FILE_REQUEST_CODE)
                } else {
                    requestPermissions(permissions, 1)
                }
            }
            FilePickerDialog.PickerType.CHOOSE_PHOTO -> {
                val permissions = PHOTO_PICKER_PERMISSIONS
                if (PermissionUtils.hasSelfPermissions(requireActivity(), *permissions)) {
                    resultPickLauncher.launch(CHOOSE_PHOTO_REQUEST_CODE)
                } else {
                    requestPermissions(permissions, 2)
                }
            }
            FilePickerDialog.PickerType.MAKE_PHOTO -> {
                val permissions = CAMERA_PERMISSIONS
                if (PermissionUtils.hasSelfPermissions(requireActivity(), *permissions)) {
                    resultPickLauncher.launch(MAKE_PHOTO_REQUEST_CODE)
                } else {
                    requestPermissions(permissions, 4)
                }
            }
            FilePickerDialog.PickerType.CANCEL -> {
            }
        }
    }

    /**
     * A grant launches the matching picker or the pending download. A denial with no rationale to
     * show leads to showPermissionDeniedDialog.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 1) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                resultPickLauncher.launch(CHOOSE_FILE_REQUEST_CODE)
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *FILE_PICKER_PERMISSIONS)) {
                showPermissionDeniedDialog()
            }
        } else if (requestCode == 2) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                resultPickLauncher.launch(CHOOSE_PHOTO_REQUEST_CODE)
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PHOTO_PICKER_PERMISSIONS)) {
                showPermissionDeniedDialog()
            }
        } else if (requestCode == 4) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                resultPickLauncher.launch(MAKE_PHOTO_REQUEST_CODE)
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *CAMERA_PERMISSIONS)) {
                showPermissionDeniedDialog()
            }
        } else if (requestCode == 3) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingDownloadRequest?.grant()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *DOWNLOAD_FILE_PERMISSIONS)) {
                showPermissionDeniedDialog()
            }
            // The pending download is cleared after either result, so a later grant cannot replay
            // it.
            pendingDownloadRequest = null
        }
    }

    /**
     * The message text is formatted as HTML; the dialog can be cancelled, unlike the chat dialogs.
     */
    fun showPermissionDeniedDialog() {
        val dialog = AlertDialog
            .Builder(requireContext())
            .setMessage(getString(2131887005).formatAsHtml())
            .setCancelable(true)
            .setPositiveButton(getString(2131886641)) { _, _ ->
                // Opens the app's system settings page so the user can grant the permission
                val intent = Intent()
                // Opens this package's app-details page in system settings, where the user can
                // grant the permission.
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", requireContext().packageName, null)
                startActivityForResult(intent, 1)
            }
            .show()
        dialog.applyButtonsTextColor(requireContext(), R.color.light_green_primary)
    }

    /**
     * Aliases of the picker contract's request values that are passed to resultPickLauncher.
     */
    private val CHOOSE_FILE_REQUEST_CODE = FilePickerContract.FilePickerRequest.CHOOSE_FILE_REQUEST_CODE

    private val MAKE_PHOTO_REQUEST_CODE = FilePickerContract.FilePickerRequest.MAKE_PHOTO_REQUEST_CODE

    private val CHOOSE_PHOTO_REQUEST_CODE = FilePickerContract.FilePickerRequest.CHOOSE_PHOTO_REQUEST_CODE

}
