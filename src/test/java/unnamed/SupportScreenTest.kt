package unnamed

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import server.StandInRunner

/** Support tab: its host opens the support screen, which shows its tutorial once, mails the profile and opens the chat. */
@RunWith(StandInRunner::class)
@Config(application = Application::class)
class SupportScreenTest {

    @Test
    fun supportScreenShowsItsTutorialOnceMailsTheProfileAndOpensTheChat() {
        Injector.context = RuntimeEnvironment.getApplication()
        val app = Injector.componentHolder.get() as AppComponent
        app.signInOnStandIn("+79990000071")
        val rootCommands = mutableListOf<Command>()
        // Records each command instead of switching screens, so the chat button's Forward can be
        // read from the list.
        app.navigatorHolder.setNavigator { rootCommands += it }
        val controller = Robolectric.buildActivity(GameTestActivity::class.java)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
            .setup()
        val activity = controller.get()
        val host = SupportFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // Runs the fragment work posted to the main looper, so the host's child fragment is in
        // place for the lookups below.
        shadowOf(Looper.getMainLooper()).idle()

        val screen = host.childFragmentManager.findFragmentById(R.id.supportContainer) as SupportFragment2
        assertTrue(screen.childFragmentManager.findFragmentByTag("TutorialDialogFragment") is TutorialFragment2)
        // Showing the tutorial clears the stored flag, which is what keeps it to a single showing.
        assertFalse(app.preferenceStore.needToShowSupportTutorial())

        screen.requireView().findViewById<View>(R.id.fragment_support_email_text_view).performClick()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(activity).peekNextStartedActivity() != null) return@repeat
            Thread.sleep(50)
        }
        // The started activity wraps the mail intent in EXTRA_INTENT, as a chooser intent does.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("Телефон: +79990000071"))
        assertTrue(text, text.contains("Версия приложения: 2.9.0"))

        screen.requireView().findViewById<View>(R.id.fragment_support_chat_button).performClick()
        assertEquals("CHAT_SCREEN", (rootCommands.last() as Forward).screenKey)
        // the next test's screens take the shared graph's navigators
        controller.pause()
        app.navigatorHolder.removeNavigator()
    }
}
