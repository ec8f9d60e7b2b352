/*
 * Context shortcut to AppUtils.createImageView for an icon view with a click action.
 */
package unnamed

import android.content.Context
import android.widget.ImageView

fun Context.createImageView(iconRes: Int, onClick: () -> Unit): ImageView = AppUtils.createImageView(this, iconRes, onClick)
