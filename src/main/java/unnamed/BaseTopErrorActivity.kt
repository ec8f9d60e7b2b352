package unnamed

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.redmadrobot.app.utils.keyboard.KeyboardBehaviorDetector
import com.redmadrobot.app.view.TopErrorView

/**
 * Base of the app's activities: messages show in the top error view main_top_error. Back goes to
 * the first registered listener that handles it (the fragments shown), else to navigateBack, else
 * closes the activity.
 */
abstract class BaseTopErrorActivity : AppCompatActivity(), ScreenCallback, BackPressHandler {
    lateinit var keyboardDetector: KeyboardBehaviorDetector

    private val backPressListeners = mutableSetOf<Toggleable>()

    /** Returns true when it handled back. */
    open fun navigateBack(): Boolean = false

    override fun addBackPressListener(listener: Toggleable) {
        backPressListeners.add(listener)
    }

    override fun removeBackPressListener(listener: Toggleable) {
        backPressListeners.remove(listener)
    }

    override fun onBackPressed() {
        if (backPressListeners.none { it.isActive() }) handleBackPress()
    }

    override fun handleBackPress() {
        if (!navigateBack()) super.onBackPressed()
    }

    override fun onValueChanged(s: String, id: Int) {
        findViewById<TopErrorView>(R.id.main_top_error)?.run {
            errorMessage = s
            errorBackgroundColor = id
            visibility = View.VISIBLE
        }
    }

    override fun onDismiss2() {
        findViewById<TopErrorView>(R.id.main_top_error)?.visibility = View.GONE
    }
}
