package unnamed

import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.Toolbar
import androidx.annotation.StringRes

/**
 * A tab's toolbar in the user's card style: dark for Mir Supreme holders, light for the others.
 */
fun Toolbar.bindToolbar(isSupreme: Boolean) {
    setBackgroundColor(if (isSupreme) Color.BLACK else Color.WHITE)
    setTitleTextColor(if (isSupreme) Color.WHITE else Color.BLACK)
}

fun hideViews(vararg views: View) = AppUtils.hideViews(*views)

fun showViews(vararg views: View) = AppUtils.showViews(*views)

fun TextView.setSpanClickListener(@StringRes textRes: Int, listener: () -> Unit) = AppUtils.setSpanClickListener(this, textRes, listener)
