/*
 * Shows PrizeDetailsBottomDialogFragment over a Robolectric AppCompatActivity, with a plain Opener
 * fragment as its target. The test then reads the sheet's texts and clicks its copy and
 * go-to-my-prizes buttons. It checks the clipboard, the result delivered to the opener, and that
 * the sheet is gone. The main looper is idled after show and after the last click, because the
 * fragment transaction and the result delivery both run as posted work.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.redmadrobot.domain.model.prizes.Prize
import com.redmadrobot.domain.model.prizes.PrizeCondition
import com.redmadrobot.domain.model.prizes.PrizeDefinition
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An offer's prize sheet: the prize's texts and code, copying the code, and go-to-my-prizes confirming to the opener. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrizeDetailsSheetTest {

    /**
     * This is the target fragment. It records the request and result codes the sheet sends through
     * onActivityResult, and result stays null until one arrives.
     */
    class Opener : Fragment() {
        var result: Pair<Int, Int>? = null
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            result = requestCode to resultCode
        }
    }

    @Test
    fun promoCodePrizeIsShownCopiedAndConfirmedToTheOpener() {
        // Injector gets the Robolectric application as its context before any screen is built.
        Injector.context = RuntimeEnvironment.getApplication()
        // The Material Components theme is set before setup because the sheet's Material views
        // need a theme of that family to inflate.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
            .setup().get()
        val opener = Opener()
        // commitNow attaches the opener synchronously, so it is already added when
        // setTargetFragment points to it.
        activity.supportFragmentManager.beginTransaction().add(opener, "opener").commitNow()
        // The Prize constructor arguments are positional. Both a url and the code CODE10 are
        // given, so the test can check which of the two the sheet shows.
        val prize = Prize(
            "c1", "o1", "Кофейня", null, DateTime.now(), "Скидка", PrizeDefinition("Скидка 10%", "На любой напиток"),
            PrizeCondition("Как применить", "Назовите код кассиру"), "https://example.org/prize", null, "CODE10", null, true
        )
        val sheet = PrizeDetailsBottomDialogFragment()
            .withArguments { it.putSerializable("PrizeDetailsBottomDialogFragmentPRIZE_KEY", prize) }
        // Request code 102 comes back to the opener together with the result code and is asserted
        // at the end.
        sheet.setTargetFragment(opener, 102)
        sheet.show(activity.supportFragmentManager, "PrizeDetailsBottomDialogFragment")
        // show commits asynchronously, and idling runs that transaction so requireView returns a
        // view.
        shadowOf(Looper.getMainLooper()).idle()

        val view = sheet.requireView()
        assertEquals("Скидка 10%", view.findViewById<TextView>(R.id.fragment_prize_details_bottom_dialog_title).text.toString())
        assertEquals("Назовите код кассиру", view.findViewById<TextView>(R.id.fragment_prize_details_bottom_dialog_how_apply).text.toString())
        // A code wins over the url.
        assertEquals("CODE10", view.findViewById<TextView>(R.id.you_prize_promocode_promocode).text.toString())

        view.findViewById<View>(R.id.you_prize_promocode_copy_button).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("CODE10", clipboard.primaryClip!!.getItemAt(0).text.toString())

        view.findViewById<View>(R.id.fragment_prize_details_bottom_dialog_go_to_my_prizes)
            .findViewById<View>(R.id.simple_button_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(102 to Activity.RESULT_OK, opener.result)
        // Confirming also dismisses the sheet, so it is no longer added to the fragment manager.
        assertFalse(sheet.isAdded)
    }
}
