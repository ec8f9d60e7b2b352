/*
 * Runs the support chat end to end against StandInServer. Each test signs in a fresh phone number
 * over a faked wifi network, adds a ChatFragment to a test activity and waits until its
 * ChatViewModel reaches the content state. It then acts through the fragment's views or the view
 * model and checks the screen, the stored client messages and what the server received. Work the
 * chat puts on the computation scheduler goes to one shared TestScheduler, which moves only when a
 * test triggers or advances it. waitFor and settle pump that scheduler together with the main
 * looper. After every test the socket is brought back up and reconnected.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.app.view.chat.ChatInput
import com.redmadrobot.domain.model.chat.ChatMessage
import com.redmadrobot.domain.model.chat.MessagePayload
import com.tinder.scarlet.Scarlet
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import launcher.SharedFiles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StandInRunner
import server.StandInServer

/** Another app's documents whose size it doesn't tell: its provider's size column is null. */
class SizelessDocuments : ContentProvider() {
    override fun onCreate() = true
    /**
     * Answers every query with one row whose _size is null and whose display name is always
     * "receipt.txt". The id is the last path segment after its ':', so "doc:7" gives "7". The
     * other operations do nothing.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf("_id", "_display_name", "_size")).apply { addRow(arrayOf(uri.lastPathSegment!!.substringAfter(':'), "receipt.txt", null)) }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** The support chat as the app's graph builds it (ChatFragment, ChatViewModel, ChatManager) on the stand-in's chat socket. */
@RunWith(StandInRunner::class)
@Config(application = Application::class)
class ChatScreenTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = StandInServer.start()
    /**
     * The number comes from the clock's nanoseconds: a remainder of 42 gives "+79990000042". So
     * each run signs in as a number of its own unless two remainders coincide.
     */
    private val phone = "+7999" + (System.nanoTime() % 10_000_000).toString().padStart(7, '0')
    private lateinit var app: AppComponent

    @Before
    fun signInOnWifi() {
        // From here on every computation-scheduler use gets the shared TestScheduler, whose queued
        // work runs only on triggerActions or advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setErrorHandler { }  // as the app's AppErrorHandler, which only logs
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        // The active network is reported as wifi, so the app sees itself online while the test
        // talks to the server.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        Injector.context = context
        // The app's own component graph is used, so this chat is the one the app's screens would
        // get.
        app = Injector.componentHolder.get() as AppComponent
        app.signInOnStandIn(phone)
        app.chatInteractor.reconnect()  // a chat another test left open is closed
    }

    @After
    fun leaveChat() {
        // The socket is brought back up before reconnecting, because some tests leave it down.
        // reset drops the scheduler handler and the error handler set before the test.
        server.chatSocket(true)
        app.chatInteractor.reconnect()
        RxJavaPlugins.reset()
    }

    companion object {
        /** The chat's resends run on the computation scheduler: time there moves when a test says. */
        private val clock = TestScheduler()

        init {
            // Scarlet keeps the computation scheduler it first sees: the real one, for its socket's events and retries
            Scarlet.Builder()
        }
    }

    /**
     * Polls the condition for up to 60 s of real time. Each pass runs the TestScheduler actions
     * already due without moving its time, drains the main looper, then sleeps 20 ms so the
     * socket's real threads can work. A condition never met fails with "no" and its name.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("no $what")
            clock.triggerActions()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Half a second of the chat's work: what is already on its way arrives. */
    private fun settle() = repeat(25) { clock.triggerActions(); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun openChat(arguments: Bundle = Bundle()): ChatFragment {
        // A Material Components theme is set before setup so the fragment's views inflate under
        // it. commitNow adds the fragment synchronously, so its view exists before the wait
        // starts.
        val activity = Robolectric.buildActivity(GameTestActivity::class.java)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
            .setup().get()
        val chat = ChatFragment().apply { this.arguments = arguments }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()
        waitFor("chat content") { chat.viewModel().currentState is ChatViewState.ChatContentState }
        return chat
    }

    private fun openChatThenTakeTheSocketDown(): ChatFragment {
        val chat = openChat()
        // the socket is open once its history is handled: one still opening would outlive the stand-in's going down
        waitFor("the chat's history") { app.appPreferences.chatId != null }
        // Only the chat socket goes down, and the wait ends once the interactor's agent is no
        // longer Connected.
        server.chatSocket(false)
        waitFor("the socket's loss") { app.chatInteractor.agent !is com.tinder.scarlet.State.Connected }
        return chat
    }

    /**
     * ViewModelProvider on the fragment returns the ChatViewModel already in the fragment's store,
     * so tests act on the screen's own instance.
     */
    private fun ChatFragment.viewModel() = ViewModelProvider(this)[ChatViewModel::class.java]

    private fun ChatFragment.content() = viewModel().currentState as ChatViewState.ChatContentState

    private fun ChatFragment.send(text: String) {
        requireView().findViewById<ChatInput>(R.id.chat_message_input).text = text
        requireView().findViewById<View>(R.id.messageSendButton).performClick()
    }

    /**
     * Walks the view tree depth first and collects each TextView's text. A view that is neither a
     * ViewGroup nor a TextView adds nothing.
     */
    private fun texts(view: View): List<String> = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }
        ?: listOfNotNull((view as? TextView)?.text?.toString())

    /**
     * Reads the server's record of this phone's chat, keeps only the client's own messages and
     * takes their text field.
     */
    private fun sentToStandIn() = server.chatMessages(phone).filter { it["creator"] == "CLIENT" }.map { it["text"] }

    @Test
    fun aFailedDownloadIsToldAndMarkedOnTheFile() {
        val chat = openChat()
        // The file message is built here rather than received, and handed to updateDownloadStatus
        // with each failure. The list it returns holds the items as they should now show.
        val file = MessageItem(7, "akt.pdf", DateTime.now(), MessageCreator("Анна", MessagePayload.CreatorType.OPERATOR),
            ChatMessage.MessageStatus.SENT, MessagePayload.MessageType.MESSAGE, isFile = true)
        // the download could not start: the user is told
        chat.viewModel().updateDownloadStatus(FileExportService.StatusData(DownloadStatus.FAILURE, "akt.pdf", FileExportService.ErrorType.INVALID_PATH), listOf(file))
        shadowOf(Looper.getMainLooper()).idle()
        // An INVALID_PATH failure opens a dialog with the download error text.
        assertEquals(context.getString(R.string.chat_download_error_message), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // its attempts ran out: the file's row shows the failure
        val marked = chat.viewModel().updateDownloadStatus(FileExportService.StatusData(DownloadStatus.FAILURE, "akt.pdf", FileExportService.ErrorType.ATTEMPT_ENDED), listOf(file))
        assertEquals(DownloadStatus.FAILURE, marked.single().downloadStatus)
    }

    @Test
    fun theChatShowsTheHistoryTheStandInKeepsForTheUser() {
        openChat()
        // The operator message is posted after a reconnect and before the second opening, and the
        // second screen's history must hold exactly that message.
        app.chatInteractor.reconnect()
        server.operator("Кешбэк начислен", false)

        val history = openChat().content().history
        assertEquals(listOf("Кешбэк начислен"), history.map { it.text })
        assertEquals(MessagePayload.CreatorType.OPERATOR, history.single().creator.type)
    }

    @Test
    fun aTypedMessageReachesTheStandInAndShowsAsDelivered() {
        val chat = openChat()
        // send sets the input's text and clicks the send button, so the message goes through the
        // fragment as a user's would.
        chat.send("Где мой кешбэк?")

        // The status must reach SENT, not merely appear, before the server's record is read.
        waitFor("delivery") { chat.content().messages.any { it.text == "Где мой кешбэк?" && it.status == ChatMessage.MessageStatus.SENT } }
        assertEquals(listOf("Где мой кешбэк?"), sentToStandIn())
        val list = chat.requireView().findViewById<View>(R.id.chat_messages_list)
        waitFor("the row") { "Где мой кешбэк?" in texts(list) }
    }

    @Test
    fun anEmptyMessageIsNotSent() {
        val chat = openChat()
        val input = chat.requireView().findViewById<ChatInput>(R.id.chat_message_input)
        input.text = "   "
        // With only spaces the send button is disabled. onSubmit("") is then called directly, so
        // the submit path itself must send nothing either.
        assertFalse(chat.requireView().findViewById<View>(R.id.messageSendButton).isEnabled)
        chat.onSubmit("")

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), chat.content().messages)
        assertEquals(emptyList<Any>(), sentToStandIn())
    }

    @Test
    fun theOperatorsMessageAndTypingAppearAtTheDevicesTime() {
        val deviceZone = DateTimeZone.getDefault()
        DateTimeZone.setDefault(DateTimeZone.forOffsetHours(5))  // the device is not in the stand-in's +03:00
        try {
            val chat = openChat()
            var typing = false
            // observeForever keeps the observer without a lifecycle, so the event is caught
            // whatever state the fragment is in.
            chat.viewModel().events.observeForever { if (it === ChatEvent.OperatorTyping) typing = true }
            server.operator(null, true)
            waitFor("the operator typing") { typing }

            server.operator("Проверяем, минуту", false)
            waitFor("the operator's message") { chat.content().messages.any { it.text == "Проверяем, минуту" } }
            val message = chat.content().messages.single()
            assertEquals(MessagePayload.CreatorType.OPERATOR, message.creator.type)
            val list = chat.requireView().findViewById<View>(R.id.chat_messages_list)
            waitFor("the row") { "Проверяем, минуту" in texts(list) }
            // DateTime(millis) takes the default zone, now +05:00, so the row must show the
            // message's time in the device's zone.
            assertEquals(DateTime(message.createdAt.millis).toString("HH:mm"), list.findViewById<TextView>(R.id.tv_message_time).text.toString())
        } finally {
            DateTimeZone.setDefault(deviceZone)
        }
    }

    @Test
    fun aReopenedSessionShowsTheOperatorTypingOnce() {
        val chat = openChat()
        chat.viewModel().openChatSession()  // as the network's return or a send before the chat's start does
        settle()
        var typing = 0
        chat.viewModel().events.observeForever { if (it === ChatEvent.OperatorTyping) typing++ }
        server.operator(null, true)
        waitFor("the operator typing") { typing > 0 }
        settle()
        // After the session is opened a second time, one typing signal from the server must give
        // exactly one OperatorTyping event. settle leaves time for a doubled event to arrive.
        assertEquals(1, typing)
    }

    @Test
    fun aFileWhoseSizeItsAppDoesNotTellIsAttached() {
        val chat = openChat()
        // The provider is registered under "sizeless.documents", so the Uri below resolves to
        // SizelessDocuments. The attachment must still be added under its display name although no
        // size is known.
        Robolectric.setupContentProvider(SizelessDocuments::class.java, "sizeless.documents")
        chat.viewModel().uploadFile(Uri.parse("content://sizeless.documents/document/doc:7"))
        waitFor("the attachment") { chat.viewModel().attachments.files.values.toList() == listOf("receipt.txt") }
    }

    @Test
    fun aPhotoTakenWithTheCameraIsAttached() {
        val chat = openChat()
        // The camera feature and the camera permission are granted so that the picker offers the
        // camera.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(context).grantPermissions(android.Manifest.permission.CAMERA)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))  // the button takes no taps closer than 300 ms
        chat.requireView().findViewById<View>(R.id.attachmentButton).performClick()
        // The picker is a dialog fragment found by its tag. Its camera option is found by the
        // string's text and clicked.
        waitFor("the picker") { chat.childFragmentManager.findFragmentByTag("PhotoPickerDialogFragment") != null }
        val options = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView
            .findViewsWithText(options, context.getString(R.string.file_picker_photo_camera), View.FIND_VIEWS_WITH_TEXT)
        options.single().performClick()

        // The camera intent is taken from what the activity started for a result. Its EXTRA_OUTPUT
        // Uri is where the app expects the photo, so the test writes there itself before returning
        // RESULT_OK with no data.
        val camera = shadowOf(chat.requireActivity()).nextStartedActivityForResult
        val photo = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        context.contentResolver.openOutputStream(photo)!!.use { it.write(byteArrayOf(-1, -40, -1, -39)) }  // the camera's shot
        shadowOf(chat.requireActivity()).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // The attachment's key must be that same output Uri.
        waitFor("the photo") { chat.viewModel().attachments.files.keys.toList() == listOf(photo) }
    }

    @Test
    fun aFileOfAnUnlistedExtensionIsRefusedWhateverItsNameHolds() {
        val chat = openChat()
        var refused = false
        chat.viewModel().events.observeForever { if (it === ChatEvent.AttachmentError) refused = true }
        val zip = File(Files.createTempDirectory("picked").toFile(), "docs-mai.zip").apply { writeText("PK") }
        // The refusal must come as an AttachmentError event and leave no attachment behind.
        chat.viewModel().uploadFile(SharedFiles.share(zip))

        waitFor("the refusal") { refused }
        assertEquals(emptyMap<Any, String>(), chat.viewModel().attachments.files)
    }

    @Test
    fun aPickedFileIsUploadedThenSentWithItsStoredName() {
        val chat = openChat()
        chat.viewModel().uploadFile(SharedFiles.share(File("stubs/host/receipt.txt")))
        waitFor("the attachment") { chat.viewModel().attachments.files.values.toList() == listOf("receipt.txt") }
        // With an attachment waiting, onSubmit("") sends the file as a message.
        chat.onSubmit("")

        waitFor("the file's message") { sentToStandIn().isNotEmpty() }
        val stored = sentToStandIn().single().toString()
        // The text the server stores for the file starts with the chat id and ends with
        // "_receipt.txt". The assertion's message is the stored text itself.
        assertTrue(stored, stored.endsWith("_receipt.txt") && stored.startsWith(app.appPreferences.chatId!!))
        waitFor("delivery") { chat.content().messages.singleOrNull()?.status == ChatMessage.MessageStatus.SENT }
    }

    @Test
    fun aReconnectDoesNotDoubleALaterOperatorMessage() {
        val chat = openChatThenTakeTheSocketDown()
        // This key is read before the socket returns and watched afterwards. Its change marks the
        // history as handled again.
        val lastHistory = app.appPreferences.preferences.getString("CHAT_ID_SAVE_TIME_KEY", null)
        server.chatSocket(true)
        waitFor("the history on the socket's return (Scarlet retries after 15 s)") {
            app.appPreferences.preferences.getString("CHAT_ID_SAVE_TIME_KEY", null) != lastHistory
        }

        // the device's clock moves on at each reading, so that two copies of a message never look alike
        val ticks = AtomicLong()
        // Each read adds one more millisecond: the first read is real time plus 1, the next plus
        // 2. The system clock is put back in finally.
        DateTimeUtils.setCurrentMillisProvider { System.currentTimeMillis() + ticks.incrementAndGet() }
        try {
            // one after the other: the screen maps each change of the messages on its own, and the last to finish shows
            for (text in listOf("Кешбэк начислен", "Проверьте")) {
                server.operator(text, false)
                waitFor(text) { chat.content().messages.any { it.text == text } }
            }
            // Sorting makes the arrival order irrelevant, while a doubled message would show up as
            // a third entry.
            assertEquals(listOf("Кешбэк начислен", "Проверьте"), chat.content().messages.mapNotNull { it.text }.sorted())
        } finally {
            DateTimeUtils.setCurrentMillisSystem()
        }
    }

    @Test
    fun aMessageTypedWhileTheSocketIsDownIsKeptAndSentWhenItReturns() {
        val chat = openChatThenTakeTheSocketDown()
        chat.send("Я подожду")
        // The stored client messages are read on the io scheduler and blocked for, giving the
        // texts still waiting to be sent.
        val unsent = { ClientMessageDaoImpl(app.chatDatabase).getAllClientMessages().subscribeOn(Schedulers.io()).blockingGet().map { it.text } }
        waitFor("the kept message") { unsent() == listOf("Я подожду") && chat.content().messages.isNotEmpty() }
        assertEquals(ChatMessage.MessageStatus.SENDING, chat.content().messages.single().status)
        assertEquals(emptyList<Any>(), sentToStandIn())

        // the history on the socket's return clears the messages, then reloads the kept one: the resend's check
        // is to run after that, else it finds nothing sending and ends
        val manager = app.chatInteractor as ChatManager
        // Holding the list from before the socket returns lets the wait tell a reloaded list from
        // the old one.
        val beforeReturn = manager.messagesRef.get()
        server.chatSocket(true)
        waitFor("the kept message reloaded with the history (Scarlet retries after 15 s)") {
            manager.messagesRef.get().let { it !== beforeReturn && it.any { m -> m.status == ChatMessage.MessageStatus.SENDING } }
        }
        // the chat's resend, every 60 s while the message is still sending, at most four times (its 5 minute
        // inactivity timers run on the same clock)
        var polls = 0
        waitFor("delivery") {
            // polls counts passes: passes 0, 500, 1000 and 1500 each move the clock by 60 s, four
            // moves and 240 s in all. At 20 ms or more per pass they come at least 10 s apart in
            // real time, and later passes only wait.
            if (polls++ % 500 == 0 && polls < 2000) clock.advanceTimeBy(60, TimeUnit.SECONDS)
            "Я подожду" in sentToStandIn() && unsent().isEmpty()  // a resend may go twice before the first receipt
        }
    }

    @Test
    fun anEndedChatAsksForARatingAndABadOneGoesWithItsComment() {
        val chat = openChat()
        // The server ends the chat on the operator's side, and the list then shows the rating row.
        server.operatorEnds()
        val list = chat.requireView().findViewById<View>(R.id.chat_messages_list)
        waitFor("the rating row") { "Оцените работу оператора" in texts(list) }
        list.findViewById<View>(R.id.view_chat_feedback_bad_rate_button).performClick()
        val comments = list.findViewById<ViewGroup>(R.id.view_chat_feedback_rate_container)
        // The wait lasts until the second child of the rate container is clickable. The send
        // button stays disabled until a comment is picked.
        waitFor("the bad rate's comments") { comments.getChildAt(1)?.hasOnClickListeners() == true }
        val send = list.findViewById<View>(R.id.view_chat_feedback_detail_send_button)
        assertFalse(send.isEnabled)
        comments.getChildAt(1).performClick()
        assertTrue(send.isEnabled)
        send.performClick()

        waitFor("the rating at the stand-in") { server.chatFeedback(phone).isNotEmpty() }
        val feedback = server.chatFeedback(phone).single()
        // The server must hold one rating of 1 with the comment "Вопрос не решён", the one behind
        // that second child.
        assertEquals(listOf(1, "Вопрос не решён"), listOf((feedback["rate"] as Number).toInt(), feedback["comment"]))
    }
}
