/*
 * Launches SingleActivity from the app's launch intent, signs a user in on the StandInServer and
 * routes to the main screen. The tests then check notifications end to end: the bell and inbox,
 * the push token reaching the server, a push shown and tapped, and the push api following a server
 * switch. Pushes and new tokens are delivered by building MyFirebaseMessagingService and handing
 * it intents with the Firebase actions. release resets the WorkManager delegate and the saved push
 * parameters after each test.
 */
package unnamed

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.work.impl.WorkManagerImpl
import com.redmadrobot.app.R
import com.redmadrobot.app.ui.SingleActivity
import com.redmadrobot.domain.model.notifications.NotificationStatus
import com.redmadrobot.domain.model.push.FeedPushParams
import com.redmadrobot.mobile_services.messaging.MyFirebaseMessagingService
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import launcher.LaunchRun
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInRunner

/** Notifications of a signed-in user against the stand-in: the bell and the inbox, the device's push registration, a push shown and tapped. */
@RunWith(StandInRunner::class)
class PushNotificationsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The controller is built with each test instance, but setup runs only inside the tests, after
     * LaunchRun.online.
     */
    private val activity = Robolectric.buildActivity(SingleActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
    /**
     * No context is set here; the component is read from Injector's holder on each access, after
     * the app has started.
     */
    private val component get() = Injector.componentHolder.get() as AppComponent

    /** App.onCreate initialises WorkManager once a process; each test's App starts a new one. The app graph outlives the test: no link stays pending. */
    @After
    fun release() {
        WorkManagerImpl.setDelegate(null)
        // Saving an empty FeedPushParams drops what the test stored in a graph that later tests
        // reuse.
        component.pushSettingsController.savePushParams(FeedPushParams())
    }

    @Test
    fun `the bell opens the inbox, the shown notifications are marked read and the bell's dot goes`() {
        mainScreen("+79990000081")
        // The dot must be visible before the bell is clicked; the last wait checks that it goes.
        awaitOnMain { dot()?.visibility == View.VISIBLE }
        (dot()!!.parent as View).performClick()
        // texts walks the inbox's whole view tree looking for both notification titles.
        awaitOnMain { shown() is NotificationsFragment && texts(shown()!!.requireView()).containsAll(listOf("Добро пожаловать", "Кешбэк начислен")) }
        // Opening the inbox marks the shown notifications read on the server, checked through the
        // repository's first page of 20.
        awaitOnMain { component.notificationsRepository.fetchNotifications(0, 20).blockingGet().content.all { it.status == NotificationStatus.READ } }
        // Back on the main screen, with every notification read, the dot is gone.
        activity.get().onBackPressed()
        awaitOnMain { dot()?.visibility == View.GONE }
    }

    @Test
    fun `after sign-in the device is registered, and a new push token reaches it`() {
        mainScreen("+79990000082")
        awaitOnMain { component.appPreferences.deviceId != null }
        // The messaging service receives a new token as an intent with the NEW_TOKEN action and a
        // token extra, and the preference flag shows the token was delivered.
        messagingService().handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-82"))
        awaitOnMain { component.appPreferences.preferences.getBoolean("PUSH_IS_TOKEN_DELIVERED", false) }
    }

    @Test
    fun `a push is shown with its link, its status is sent, and its tap opens the screen the link names`() {
        mainScreen("+79990000083")
        // A RECEIVE intent with data extras is handled as a data message, and its notificationId 2
        // is the id the notification is looked up by below.
        messagingService().handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("title", "Кешбэк начислен")
                .putExtra("deepLink", "https://loyalty.example/personal/cashback").putExtra("notificationId", "2")
        )
        // The notification's content PendingIntent is unwrapped to its saved Intent, which carries
        // the link under DEEPLINK.
        val open = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(2).contentIntent).savedIntent
        assertEquals("https://loyalty.example/personal/cashback", open.getStringExtra("DEEPLINK"))
        // Showing the push also reports it to the server as RECEIVED.
        awaitOnMain { component.notificationsRepository.fetchNotifications(0, 20).blockingGet().content.single { it.id == 2 }.status == NotificationStatus.RECEIVED }
        // Handing the tap's intent to the running activity must show a visible RewardsFragment
        // among the current screen's children.
        activity.newIntent(open)
        awaitOnMain { shown()?.childFragmentManager?.fragments?.any { it is RewardsFragment && it.isVisible } == true }
    }

    @Test
    fun `a server chosen on the phone screen's switcher takes the calls of the push api built before it`() {
        LaunchRun.online(app)
        activity.setup()
        val push = component.notificationsRepository
        component.router.newRootScreen("PHONE_INPUT_SCREEN")
        awaitOnMain { shown() is PhoneInputFragment }
        val phoneScreen = shown() as PhoneInputFragment
        // A thread-safe list, since the log handler may be called from network threads.
        val requests = CopyOnWriteArrayList<String>()
        // The app's request log lines reach this java.util.logging logger, and the handler records
        // each message.
        val okHttpLog = Logger.getLogger(OkHttpClient::class.java.name)
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { requests += record.message }
            override fun flush() {}
            override fun close() {}
        }
        okHttpLog.addHandler(handler)
        try {
            // The server is switched before sign-in, but push was taken from the component
            // earlier, so the request shows whether an api built before the switch follows it.
            phoneScreen.onServerSelected(ServerEnvironment.CUSTOMER_STAGE)
            component.signInOnStandIn("+79990000084")
            push.fetchNotifications(0, 20).blockingGet()
            // the stage's push host has no "/pns" path, the first (prod) one has
            assertTrue(requests.toString(), requests.any { it.startsWith("--> GET ${ServerEnvironment.CUSTOMER_STAGE.pushAddress}notifications") })
        } finally {
            okHttpLog.removeHandler(handler)
            // Switching back to CUSTOMER_PROD in finally keeps later tests on that server even
            // when the assertion fails.
            phoneScreen.onServerSelected(ServerEnvironment.CUSTOMER_PROD)
        }
    }

    private fun mainScreen(phone: String) {
        // LaunchRun.online runs before setup, then the user signs in, and only then does the
        // router open the main screen.
        LaunchRun.online(app)
        activity.setup()
        component.signInOnStandIn(phone)
        component.router.newRootScreen("MAIN_SCREEN")
    }

    private fun messagingService() = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    /**
     * Returns the fragment now in the activity's screens container, or null.
     */
    private fun shown() = activity.get().supportFragmentManager.findFragmentById(R.id.activity_start_container_screens)

    private fun dot() = activity.get().findViewById<View?>(R.id.view_notification_icon_dot)

    /**
     * Collects the text of every TextView under view, depth first and in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
