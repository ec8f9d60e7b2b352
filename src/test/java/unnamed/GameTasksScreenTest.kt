/*
 * Opens GameTasksFragment in a bare host activity, with the app graph signed in through
 * signInOnStandIn. It waits for the first tab's list to fill, taps the first task, and waits for
 * the details sheet to show its text. GameTestActivity implements BackPressHandler with empty
 * methods, since the game screens take that from their host. find walks a view tree for views of
 * one class, and waitFor pumps the main looper until a condition holds.
 */
package unnamed

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInRunner

/** Host of the game screens here: it takes back-press listeners as SingleActivity does. */
class GameTestActivity : AppCompatActivity(), BackPressHandler {
    override fun addBackPressListener(listener: Toggleable) {}
    override fun removeBackPressListener(listener: Toggleable) {}
    override fun handleBackPress() {}
}

/** Game tasks root screen: tabs of tasks loaded through the app graph from the stand-in server; a task opens its details. */
@RunWith(StandInRunner::class)
@Config(application = Application::class)
class GameTasksScreenTest {

    /**
     * Depth-first: the view itself comes first if it is of the type, then each child subtree in
     * order, so first() is the outermost match met first.
     */
    private fun <T : View> find(view: View, type: Class<T>): List<T> =
        listOfNotNull(view.takeIf(type::isInstance)?.let(type::cast)) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { find(group.getChildAt(it), type) } } ?: emptyList())

    /**
     * Up to 100 rounds of running the main looper's due tasks, then a 50 ms sleep, about 5 s in
     * all. It returns quietly when time runs out, so the assertion after it is what fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun activeTasksAreListedAndATaskOpensItsDetails() {
        // Injector needs the application before componentHolder.get() builds the app graph.
        Injector.context = RuntimeEnvironment.getApplication()
        (Injector.componentHolder.get() as AppComponent).signInOnStandIn("+79990000061")
        // The Material theme is set on the activity before setup, so views inflated in it, the
        // fragments added later included, find Material attributes.
        val activity = Robolectric.buildActivity(GameTestActivity::class.java)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
            .setup().get()
        val screen = GameTasksFragment()
        // commitNow attaches the screen synchronously, before the waiting starts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        // A lambda, not a value: the tab fragment and its list appear only after loading, so each
        // call looks again.
        val firstTab = { screen.childFragmentManager.fragments.firstOrNull()?.view?.let { find(it, RecyclerView::class.java).first() } }
        waitFor { (firstTab()?.adapter?.itemCount ?: 0) > 0 }
        val list = firstTab()!!
        assertEquals(2, list.adapter!!.itemCount)

        // Without a measure and layout pass, no view holder is bound, and
        // findViewHolderForAdapterPosition(0) would return null.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The details dialog is looked for among the child fragments of the first tab's fragment,
        // not of the root screen.
        val details = { screen.childFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<GameTaskDetailsBottomDialogFragment>().firstOrNull() }
        waitFor { details()?.view?.let { find(it, TextView::class.java).any { text -> text.text.isNotEmpty() } } == true }
        assertTrue(find(details()!!.requireView(), TextView::class.java).any { it.text.toString() == "Купите кофе 3 раза" })
    }
}
