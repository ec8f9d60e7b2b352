/*
 * Inflates the card addition error layout under MainTheme2 and reads its action button's
 * background tint for the button's current drawable state. The enabled fill must differ from white
 * and from the text colour, and then from the fill once the button is disabled.
 */
package unnamed

import android.app.Application
import android.graphics.Color
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app theme's filled buttons (card addition, geo request) show on the white screens, readable, enabled and disabled apart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ButtonColorsTest {
    @Test
    fun `a plain button under the app theme fills with a colour apart from white, its text and its disabled fill`() {
        // The theme is set on the activity before setup, so its creation and the later inflation
        // already use it.
        val activity = Robolectric.buildActivity(GameTestActivity::class.java)
            .also { it.get().setTheme(com.redmadrobot.app.R.style.MainTheme2) }
            .setup().get()
        val button = activity.layoutInflater.inflate(R.layout.view_card_addition_error, null)
            .findViewById<MaterialButton>(R.id.view_card_addition_error_button_action)
        // This is a lambda rather than a value, so the second call reads the tint for the state
        // after the button is disabled.
        val fill = { button.backgroundTintList!!.getColorForState(button.drawableState, 0) }
        val enabled = fill()
        assertNotEquals(Color.WHITE, enabled)
        assertNotEquals(button.currentTextColor, enabled)

        button.isEnabled = false
        assertNotEquals(enabled, fill())
    }
}
