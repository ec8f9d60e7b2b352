/*
 * Horizontal list layout that sizes every child from the screen width. checkLayoutParams
 * overwrites each child's width and height in place and always accepts the params. The width is
 * the screen width minus a fixed inset, split into spanCount parts. The height follows a fixed
 * aspect ratio for two spans and is square otherwise.
 */
package com.redmadrobot.app.ui.feed.recycler

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.dpToPxInt

class TopBoxLayoutManager(
    private val context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    /**
     * This value is a divisor for the child width, so it must be positive.
     */
    var spanCount = 2

    override fun checkLayoutParams(layoutParams: RecyclerView.LayoutParams?): Boolean {
        val displaymetrics = DisplayMetrics()
        val deviceWidth =
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                        .also {
                            it.defaultDisplay.getMetrics(displaymetrics)
                        }.let {
                            displaymetrics.widthPixels
                        }

        // Example: a 1080 px screen and a 72 px inset give a width of (1080 - 72) / 2 = 504. With
        // the two-span ratio of about 1.818, the height is 277.
        val width: Int = (deviceWidth - HORIZONTAL_INSET) / spanCount

        val ratio = when(spanCount) {
            2 -> 520.0 / 286.0
            else -> 1.0
        }

        val height: Int = (width / ratio).toInt()

        layoutParams?.width = width
        layoutParams?.height = height

        return true
    }

    companion object {
        private val HORIZONTAL_INSET = 12.dpToPxInt() * 2
    }
}
