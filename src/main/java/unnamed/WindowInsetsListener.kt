package unnamed

import android.app.Activity
import android.view.View
import android.view.Window
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.redmadrobot.app.view.TopErrorView

/**
 * Keeps the top error view's text below the status bar, then lets the window's views apply the
 * insets as usual.
 */
class WindowInsetsListener(private val window: Window, private val activity: Activity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        window.findViewById<TopErrorView>(R.id.main_top_error)?.topPadding = insets.systemWindowInsetTop
        return ViewCompat.onApplyWindowInsets(v, insets)
    }
}
