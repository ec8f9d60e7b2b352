/*
 * Feeds a failing Single into smartSubscribeSingle and captures the text its onError callback
 * receives, with one failure type per assertion.
 */
package unnamed

import android.app.Application
import com.redmadrobot.data.network.exception.MessageServerException
import com.redmadrobot.data.network.exception.UnknownServerException
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.UnknownHostException

/** The text a screen's error callback gets from AppUtils' smart subscribe, by the kind of failure. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorMessageTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun shownFor(error: Throwable): String {
        // shown starts empty and is read as soon as the subscribe call returns, so the test relies
        // on onError having run by then.
        var shown = ""
        Single.error<Unit>(error).smartSubscribeSingle(onSuccess = {}, onError = { _, text -> shown = text }, context = context)
        return shown
    }

    @Test
    fun eachKindOfFailureShowsItsText() {
        // An unknown host gives the no-internet text, and a MessageServerException passes its own
        // message through. An UnknownServerException gives the unknown network text, and any other
        // exception the generic app error.
        assertEquals(context.getString(R.string.common_error_no_internet), shownFor(UnknownHostException()))
        assertEquals("Неверный код", shownFor(MessageServerException(400, "wrongCode", "Неверный код")))
        assertEquals(context.getString(R.string.common_error_network_unknown), shownFor(UnknownServerException()))
        assertEquals(context.getString(R.string.error_app_unknown), shownFor(IllegalStateException()))
    }
}
