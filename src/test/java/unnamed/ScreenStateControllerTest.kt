/*
 * Checks that a state controller shows only the view group for its current state, and that its
 * animator blinks loading views but leaves excluded ones still. Views are built on the Robolectric
 * application, so each test drives visibility and animation through the controller alone.
 */
package unnamed

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScreenStateControllerTest {
    /**
     * Each call makes a new View, which starts out VISIBLE, so the GONE checks below show the
     * controller hid every group itself.
     */
    private fun view() = View(RuntimeEnvironment.getApplication())

    @Test
    fun showsOnlyTheGroupOfTheCurrentState() {
        val loading = view(); val content = view(); val stub = view(); val error = view()
        val controller = NotificationsStateController(loading, BlinkingViewsAnimator(), content, stub, error)
        // Built with every group hidden and no state.
        assertNull(controller.currentState)
        listOf(loading, content, stub, error).forEach { assertEquals(View.GONE, it.visibility) }

        controller.setCurrentState(ContentState.LOADING)
        assertEquals(View.VISIBLE, loading.visibility)
        assertTrue(loading.animation != null)

        // Switching from LOADING to STUB must both hide the loading group and clear its animation,
        // or a hidden view would keep blinking.
        controller.currentState = ContentState.STUB
        assertEquals(View.VISIBLE, stub.visibility)
        assertEquals(View.GONE, loading.visibility)
        assertNull(loading.animation)
        listOf(content, error).forEach { assertEquals(View.GONE, it.visibility) }
    }

    @Test
    fun loadingAnimationLeavesExcludedViewsStill() {
        val skeleton = view(); val title = view()
        // The animator is given title, so title is shown with the loading group but gets no
        // animation, while skeleton in the same group does.
        val controller = StateViewGroup(listOf(view()), listOf(skeleton, title), BlinkingViewsAnimator(title), view())

        controller.setCurrentState(ViewState.LOADING)
        assertEquals(View.VISIBLE, title.visibility)
        assertNull(title.animation)
        assertTrue(skeleton.animation != null)
    }
}
