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

fun hideViews(vararg views: View) = views.forEach { it.visibility = View.GONE }

fun showViews(vararg views: View) = views.forEach { it.visibility = View.VISIBLE }

/** Makes the part of the text that reads [textRes] a link that runs [listener]. */
fun TextView.setSpanClickListener(@StringRes textRes: Int, listener: () -> Unit) =
    ClickableLinkSpan.linkify(this, context.getString(textRes), true, false, currentTextColor, listener)
