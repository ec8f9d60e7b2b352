/*
 * Sends a text/plain ACTION_SEND carrying a shared file's Uri and first checks that the manifest
 * routes it to SingleActivity. It then launches that activity with the intent and polls the main
 * looper until the screen container holds a ChatFragment with an attachment. That attachment must
 * be the shared Uri under its display name.
 */
package unnamed

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.app.ui.SingleActivity
import java.io.File
import launcher.SharedFiles
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInRunner

/** Share to chat: another app's ACTION_SEND starts the app, which opens the chat with the file attached. */
@RunWith(StandInRunner::class)
@Config(application = Application::class)
class ChatShareTest {

    @Test
    fun aFileSharedFromAnotherAppOpensTheChatWithTheFileAttached() {
        val app = RuntimeEnvironment.getApplication()
        Injector.context = app
        val file = SharedFiles.share(File("stubs/host/receipt.txt"))
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, file)
        val target = app.packageManager.resolveActivity(share, 0)!!.activityInfo.name
        assertEquals(SingleActivity::class.java.name, target)

        // The launch intent is the same share intent, now pointed explicitly at the resolved
        // activity.
        val launched = Robolectric.buildActivity(SingleActivity::class.java, share.setClassName(app, target)).setup()
        val activity = launched.get()
        val chat = { activity.supportFragmentManager.findFragmentById(R.id.activity_start_container_screens) as? ChatFragment }
        // The poll runs for up to 10 s in 25 ms steps and ends quietly at the deadline, leaving
        // the assertion below to fail.
        val deadline = System.currentTimeMillis() + 10_000
        while (chat()?.let { ViewModelProvider(it)[ChatViewModel::class.java].attachments.files.isNotEmpty() } != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        assertEquals(mapOf(file to "receipt.txt"), ViewModelProvider(chat()!!)[ChatViewModel::class.java].attachments.files)
        // The activity is paused, stopped and destroyed so it does not outlive the test.
        launched.pause().stop().destroy()
    }
}
