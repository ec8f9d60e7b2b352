package unnamed

import android.content.Context
import android.widget.ImageView

/**
 * An icon for a toolbar's right container; taps run onClick, throttled like other clicks.
 */
fun Context.createImageView(iconRes: Int, onClick: () -> Unit): ImageView =
    ImageView(this).apply {
        setImageResource(iconRes)
        throttleClick(action = onClick)
    }
