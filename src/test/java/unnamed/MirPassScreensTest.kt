/*
 * Runs the Mir Pass screens in SingleActivity against the StandInServer: one test issues a pass
 * through the form, the other reads the visits history's view model. signIn gives Injector the
 * application and signs a phone in through AppComponent. await advances the main looper 50 ms at a
 * time until a condition holds, and texts gathers every TextView text of a tree. The @After hook
 * clears WorkManager's instance between tests.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import com.redmadrobot.app.ui.SingleActivity
import com.redmadrobot.app.view.ProgressButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInRunner
import java.time.Duration

/** Mir Pass screens against the stand-in server: a new pass with the consent to share data, the visits of the user's passes. */
@RunWith(StandInRunner::class)
class MirPassScreensTest {

    /** App.onCreate initialises WorkManager once a process; each test's App starts a new one. */
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    /**
     * The context must be set before componentHolder.get() builds the graph.
     */
    private fun signIn(phone: String) {
        Injector.context = RuntimeEnvironment.getApplication()
        (Injector.componentHolder.get() as AppComponent).signInOnStandIn(phone)
    }

    /**
     * idleFor moves the looper's clock 50 ms forward and runs what falls due, so delayed posts
     * fire. There are up to 100 rounds, then it fails.
     */
    private fun await(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("not reached")
    }

    /**
     * The view's own text comes first, then each child subtree in order.
     */
    private fun texts(view: View): List<String> =
        listOfNotNull((view as? TextView)?.text?.toString()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun `a new pass is refused without the consent to share data and issued with it`() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SingleActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        signIn("+79990000081")
        val router = (Injector.componentHolder.get() as AppComponent).router
        // The list is the root and the new pass screen is pushed on it, so a save can return to
        // the list.
        router.newRootScreen("MIR_PASS_LIST_SCREEN")
        router.navigateTo("NEW_MIR_PASS_SCREEN")
        await { activity.supportFragmentManager.findFragmentById(R.id.activity_start_container_screens) is NewMirPassFragment }
        val view = activity.supportFragmentManager.findFragmentById(R.id.activity_start_container_screens)!!.requireView()
        // Each input is a compound view; the EditText that takes the text is its
        // view_base_text_input_edit child.
        mapOf(
            R.id.fragment_new_mir_pass_edit_user_name to "PETR", R.id.fragment_new_mir_pass_edit_input_user_surname to "PETROV",
            R.id.fragment_new_mir_pass_edit_input_mid to "123456", R.id.fragment_new_mir_pass_edit_input_code to "A1B2"
        ).forEach { (input, text) -> view.findViewById<View>(input).findViewById<EditText>(R.id.view_base_text_input_edit).setText(text) }
        val save = view.findViewById<ProgressButton>(R.id.fragment_new_mir_pass_save_button)

        // The first save is made without the consent box, so the form must refuse it with the
        // consent message.
        save.performClick()
        await { "Нужно согласие на передачу данных" in texts(activity.window.decorView) }
        view.findViewById<CheckBox>(R.id.fragment_new_mir_pass_checkbox).isChecked = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))  // the button takes no taps closer than 300 ms
        save.performClick()
        // Returning to the list means the server issued the pass.
        await { activity.supportFragmentManager.findFragmentById(R.id.activity_start_container_screens) is MirPassListFragment }

        // A new list root loads the passes again, so the new pass shows with its surname and name.
        router.newRootScreen("MIR_PASS_LIST_SCREEN")
        await { "PETROV PETR" in texts(activity.window.decorView) }
    }

    @Test
    fun `the visits history shows the visits of the user's passes`() {
        signIn("+79990000082")
        // Created through its factory with no screen; it loads on its own, and await waits for
        // Success.
        val history = MirPassOperationsViewModel.MirPassOperationsViewModelFactory().create(MirPassOperationsViewModel::class.java)
        await { history.currentState is MirPassOperationsState.Success }
        val visits = (history.currentState as MirPassOperationsState.Success).items.filterIsInstance<MirPassOperationsItem>()
        assertEquals(listOf("Шереметьево (SVO) Россия"), visits.map { it.operation.airport })
    }
}
