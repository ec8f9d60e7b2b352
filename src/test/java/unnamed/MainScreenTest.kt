package unnamed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.app.R
import com.redmadrobot.app.ui.SingleActivity
import org.junit.Assert.assertTrue
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInRunner

/** The main screen of a signed-in user: the home feed from the stand-in server and the five sections under the bottom bar. */
@RunWith(StandInRunner::class)
class MainScreenTest {

    /** App.onCreate initialises WorkManager once a process; each test's App starts a new one. */
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    @Test
    fun `the home feed shows the stand-in's cashback, banners and digest`() {
        val main = mainScreen("9005550101")
        await(main) { texts -> "Новые предложения" in texts && texts.any { "100.50" in it } }
        val feed = main.requireView().findViewById<RecyclerView>(R.id.fragment_feed_recycler)
        feed.scrollToPosition(feed.adapter!!.itemCount - 1)
        await(main) { texts -> texts.any { "Кешбэк 7%" in it } }
    }

    @Test
    fun `the MIR pass box opens the stand-in's passes`() {
        val main = mainScreen("+79990000091")
        await(main) { texts -> "MIR pass" in texts }
        click(main, "MIR pass")
        await(main.requireActivity()) { texts -> "IVANOV IVAN" in texts && "до 31.12.2030" in texts }
    }

    @Test
    fun `the game card opens the game's onboarding once, then the game with the stand-in's points`() {
        // A user who never opened the game (the app graph outlives a test, and its preferences with it).
        (Injector.componentHolder.get() as AppComponent).appPreferences.preferences.edit().remove("NEED_TO_SHOW_GAME_ONBOARDING_KEY").commit()
        val main = mainScreen("+79990000092")
        await(main) { texts -> "Game" in texts }
        click(main, "Game")
        idle()
        val screens = main.requireActivity().supportFragmentManager
        assertTrue(screens.findFragmentById(R.id.activity_start_container_screens) is GameOnboardingFragment)
        (Injector.componentHolder.get() as AppComponent).router.exit()
        await(main) { texts -> "Игра" in texts }
        click(main, "Игра")
        await(main.requireActivity()) { texts -> "Баланс" in texts && "500" in texts }
        assertTrue(screens.findFragmentById(R.id.activity_start_container_screens) is GameMainFragment)
    }

    private fun click(fragment: Fragment, text: String) {
        var view: View = find(fragment.requireView(), text)!!
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    private fun find(view: View, text: String): View? =
        if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), text) } }

    private fun mainScreen(phone: String): MainFragment {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SingleActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val component = Injector.componentHolder.get() as AppComponent
        if (phone == "9005550101") component.signInRegistered(phone) else component.signInOnStandIn(phone)
        component.router.newRootScreen("MAIN_SCREEN")
        idle()
        return activity.supportFragmentManager.findFragmentById(R.id.activity_start_container_screens) as MainFragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun await(fragment: MainFragment, done: (List<String>) -> Boolean) = await(fragment.requireActivity(), done)

    private fun await(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        val root = activity.window.decorView
        repeat(100) {
            idle()
            val texts = mutableListOf<String>().also { collect(root, it) }
            if (done(texts)) return texts
            Thread.sleep(50)
        }
        throw AssertionError("not shown: " + mutableListOf<String>().also { collect(root, it) })
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (view is TextView) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
